/*
 * Shared helpers for the hook module. They cover argument checks that throw ParameterException or
 * NullPointerException, UTF-8 multi-byte decoding into a char buffer, a depth-first DOM walk, and
 * reflection class lookup by name. Readers turn offset-based BufferTable rows into DexKit result
 * objects, and UI helpers show toasts and a choice dialog. Text constants come from xorToString,
 * which applies a repeating XOR key, or from unpackString, which steps mixBits over stringTable.
 * The one piece of mutable state used here is cachedToast, which showToast creates on its first
 * call and reuses after that.
 */
@file:JvmName("HookUtils")

package app.util

import android.app.Activity
import android.widget.Toast

import cn.wwl.xposed.hook.MainHook

import app.value.IntValue
import app.check.ItemFilter
import app.connect.PageConnection
import app.exception.ParameterException
import app.dexresult.ClassInfo
import app.dexresult.ClassRecord
import app.dexresult.MethodInfo
import app.dexresult.TypeRef
import app.dialog.ChoiceDialogTask
import app.dialog.DialogUtils
import app.dom.Node
import app.dom.DocumentHolder
import app.text.HtmlEscaper
import app.function.Transformer
import app.hook.CrashReporter
import app.hook.ResourceIdConsumer
import app.hook4.ClickActionListener
import app.parser.DefaultParamSource
import app.parser.Parser
import app.settings.ActivityDispatcher
import app.table.BufferTable
import app.text.Messages
import matching.ItemProcessor
import app.types.ArrayTypeChecker
import app.value.StringValue

import java.io.IOException
import java.lang.invoke.MethodHandles
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Locale
import java.util.stream.Collectors

import org.luckypray.dexkit.DexKitBridge

/**
 * Stays null until the first showToast call. After that the same Toast is reused, and later calls
 * only replace its text.
 */
@JvmField
var cachedToast: Toast? = null

@JvmField
var statusFlag: Boolean = false

@JvmField
val emptyObjects: Array<Any?> = arrayOfNulls(0)

// The pool's text is not part of the source: every id decodes to an empty string.
@JvmField
val stringTable: Array<String> = arrayOf("\uffff".repeat(8191))

@JvmField
val blockTags: Array<String> = arrayOf(
    "address", "article", "aside", "blockquote", "center", "details",
    "dir", "div", "", "fieldset", "figcaption", "figure", "footer",
    "header", "hgroup", "menu", "nav", "", "", "section", "summary",
    ""
)

/**
 * Builds a PageConnection whose request points at the given absolute URL.
 */
fun createConnection(url: String): PageConnection {
    val req = PageConnection()
    // The emptiness check runs before URL parsing, so a null or empty url gives a
    // ParameterException naming "url" instead of a MalformedURLException.
    requireNotEmpty(url, "url")
    // java.net.URL rejects text with no protocol; for example, the relative path "/page" throws
    // here. The exception is rethrown as an IllegalArgumentException that keeps the cause.
    try {
        req.request.url(URL(url))
    } catch (e: MalformedURLException) {
        throw IllegalArgumentException(String.format(
            "The supplied URL, '%s', is malformed. "
                    + "Make sure it is an absolute URL, and starts with 'http://' or 'https://'. "
                    + "See https://jsoup.org/cookbook/extracting-data/working-with-urls", url),
            e
        )
    }
    return req
}

@JvmField
val metaTags: Array<String> = arrayOf("basefont", "bgsound", "link", "meta", "noframes", "style")

fun xorToString(a: ByteArray, b: ByteArray): String {
    var i = 0
    var bIndex = 0
    val aLength = a.size
    val bLength = b.size
    while (i < aLength) {
        // Wraps the key index back to 0 once b runs out. If b is empty and a is not, the b[0] read
        // throws ArrayIndexOutOfBoundsException.
        if (bIndex >= bLength) bIndex = 0
        a[i] = (a[i].toInt() xor b[bIndex].toInt()).toByte()
        i++; bIndex++
    }
    // Bytes that are not valid UTF-8 become replacement characters through the String constructor;
    // no exception is thrown.
    return String(a, StandardCharsets.UTF_8)
}

/**
 * Filters the CrashReporter callbacks, shows them in a choice dialog on the UI thread, and then
 * registers an IntValue(0) handler with ActivityDispatcher.
 */
fun shareWithApps(activity: Activity) {

    val list = CrashReporter.instance.callbacks.stream()
        .filter(ItemFilter())
        .collect(Collectors.toList())

    // The listener gets the same filtered list that the dialog labels are built from.
    val listener = ClickActionListener(
        list, activity, 2
    )
    val items = ArrayList<String?>()
    // Labels are added to items by walking the filtered list in its own order.
    list.forEach(ResourceIdConsumer(3, items))

    // The dialog task goes through DialogUtils.runOnUiThread, so this method can be called from
    // any thread that holds the activity.
    DialogUtils.runOnUiThread(
        activity, ChoiceDialogTask(
            -1,
            activity,
            listener,
            xorToString(
                byteArrayOf(), byteArrayOf()
            ) + Messages.translate(
                xorToString(
                    byteArrayOf(), byteArrayOf()
                )
            ),
            Messages.translate(
                xorToString(
                    byteArrayOf(), byteArrayOf()
                )
            ),
            items
        )
    )

    val task = IntValue(0)
    val activityDispatcher = ActivityDispatcher.handlers
    // The handler is added only when contains, which goes by IntValue's equals, finds no matching
    // entry. Repeated calls therefore do not stack equal handlers.
    if (!activityDispatcher.contains(task)) {
        activityDispatcher.add(task)
    }
}

@JvmField
val addressDivTags: Array<String> = arrayOf("address", "div", "")

@JvmField
val ddTags: Array<String> = arrayOf("dd", "")

@JvmField
val blockEndTags: Array<String> = arrayOf(
    "address", "article", "aside", "blockquote", "button", "center",
    "details", "dir", "div", "", "fieldset", "figcaption", "figure",
    "footer", "header", "hgroup", "listing", "menu", "nav", "", "",
    "section", "summary", ""
)

fun checkXorRoundTrip(): Boolean {
    return xorToString(byteArrayOf(), byteArrayOf()) == xorToString(byteArrayOf(), byteArrayOf())
}

/**
 * 将 [item] 追加到 [StringBuilder]。
 *
 * 有 [transform] 时按 [TypeRef.kind] 的不同，从 [ClassRecord]、[Class] 或字符串中取出名称；
 * 否则按 [CharSequence]、[Char] 或 [String.valueOf] 追加。
 */
@Throws(IOException::class)
fun StringBuilder.appendName(item: Any?, transform: Transformer?) {
    if (transform != null) {
        // Any Transformer that is not a TypeRef fails here with ClassCastException.
        val next = transform as TypeRef
        val name = when (next.kind) {
            // For kind 0, item must be a ClassRecord whose valueRef currently holds a StringValue.
            // Otherwise the casts throw.
            0 -> ((item as ClassRecord).valueRef.get() as StringValue).value
            1 -> next.className(item as Class<*>)
            2 -> next.className(item as Class<*>)
            else -> HtmlEscaper.escape(item as String) // 默认处理
        }
        append(name)
    } else if (item == null || item is CharSequence) {
        append(item as CharSequence?)
    } else if (item is Char) {
        append(item)
    } else {
        append(item.toString())
    }
}

@JvmField
val appletTags: Array<String> =
    arrayOf("applet", "marquee", "object")

@JvmField
val paramSourceTrackTags: Array<String> = arrayOf("param", "source", "track")

@JvmField
val formAttributes = arrayOf(
    "action", "name", "prompt"
)

/**
 * Compares two chars, ignoring case only when isCaseInsensitive is set. For example, 'a' and 'A'
 * match only in that mode.
 */
fun equalsIgnoreCase(
    charSequence1: Char, charSequence2: Char, isCaseInsensitive: Boolean
): Boolean {
    if (charSequence1 == charSequence2) return true
    if (!isCaseInsensitive) return false

    val upper1 = charSequence1.uppercaseChar()
    val upper2 = charSequence2.uppercaseChar()
    // The second test compares the lowercase forms of the uppercased chars. It catches pairs whose
    // uppercase forms differ but whose lowercase forms agree.
    return upper1 == upper2 || upper1.lowercaseChar() == upper2.lowercaseChar()
}

@JvmField
val tableSectionTags: Array<String> =
    arrayOf("caption", "col", "colgroup", "frame", "head", "tbody", "", "tfoot", "", "thead", "")

fun requireNonNullParam(obj: Any?, string: String?) {
    if (obj == null) throw ParameterException(
        String.format("The parameter '%s' must not be null.", string)
    )
}

/**
 * Both null and "" are rejected, but whitespace such as " " passes.
 */
fun requireNotEmpty(url: String?, name: String?) {
    if (url == null || url.isEmpty()) throw ParameterException(
        String.format("The '%s' parameter must not be empty.", name)
    )
}

/**
 * 按名称加载类，支持基本类型，以 [] 结尾的名称按数组类型处理。
 */
@Throws(ClassNotFoundException::class)
fun forName(loader: ClassLoader, typeName: String): Class<*> {
    // For array names, two characters are removed and the result is resolved recursively. For
    // example, "int[]" gives "int", then the int primitive, and then the class of a zero-length
    // int array. "x.Y[][]" recurses twice.
    if (ArrayTypeChecker.isArrayTypeName(typeName)) {
        val componentName = typeName.substring(0, typeName.length - 2)
        return java.lang.reflect.Array.newInstance(forName(loader, componentName), 0).javaClass
    }
    // Only the nine primitive keywords map to primitive classes. Every other name goes to
    // loader.loadClass, which needs a binary name such as "java.lang.String" and throws
    // ClassNotFoundException when the class is not found.
    val c: Class<*>? = when (typeName) {
        "double" -> Double::class.javaPrimitiveType
        "int" -> Int::class.javaPrimitiveType
        "byte" -> Byte::class.javaPrimitiveType
        "char" -> Char::class.javaPrimitiveType
        "long" -> Long::class.javaPrimitiveType
        "void" -> Void.TYPE
        "boolean" -> Boolean::class.javaPrimitiveType
        "float" -> Float::class.javaPrimitiveType
        "short" -> Short::class.javaPrimitiveType
        else -> loader.loadClass(typeName)
    }
    return c!!
}

fun requireTrue(bool: Boolean) {
    if (!bool) throw ParameterException("Must be true")
}

/**
 * 深度优先遍历 DOM 树，并对每个节点执行回调。
 *
 * @param visitor 遍历时的回调接口
 * @param node 遍历的起始根节点
 */
fun traverse(visitor: ItemProcessor, node: Node?) {
    // A null root throws ParameterException before any callback runs.
    requireNonNullObject(node)
    var n: Node? = node
    var depth = 0

    while (n != null) {
        // The parent, its child count and the next sibling are saved before the callback, because
        // processItem may remove or replace n.
        val parent2 = n.parentNode
        val i = parent2?.childNodeSize() ?: 0
        val sibling = n.nextSibling()

        visitor.processItem(n, depth)

        // 回调中节点被移除时，按子节点数是否变化决定下一个节点
        if (parent2 != null && n.parentNode == null) {
            // A changed child count means n was removed. The walk goes on at the saved sibling,
            // or, when there was none, at the parent one level up.
            if (i != parent2.childNodeSize()) {
                n = sibling
                if (n == null) {
                    depth--
                    n = parent2
                }
                continue
            }
            // An unchanged count means n was replaced in place, so the walk goes on with the
            // replacement at n's old index.
            n = parent2.childNode(n.siblingIndex)
        }

        // Descends first, so a node's children are visited before its tail callback.
        if (n!!.childNodeSize() > 0) {
            n = n.childNode(0)
            depth++
            continue
        }

        // Climbs out of finished subtrees, calling tail on each node whose siblings are done,
        // until a node with a next sibling is reached or depth is 0.
        while (n!!.nextSibling() == null && depth > 0) {
            visitor.tail(n, depth)
            n = n.parentNode
            depth--
        }

        visitor.tail(n!!, depth)

        // Stops at the starting node, so siblings of the root are never visited. Example with a
        // root that has one childless child c: head(root,0), head(c,1), tail(c,1), tail(root,0),
        // then stop.
        if (n === node) {
            break
        }

        n = n.nextSibling()
    }
}

fun decodeThreeByte(b1: Byte, b2: Byte, b3: Byte, out: CharArray, outPtr: Int) {
    // Requires b2 and b3 to be continuation bytes. When b1 is 0xE0, b2 must be at least 0xA0
    // (signed -96), which rejects overlong forms. When b1 is 0xED, b2 must be below 0xA0, which
    // rejects surrogate code points.
    if (isNotTrailingByte(b2) || (b1 == 0xE0.toByte() && b2 < -96) || (b1 == 0xED.toByte() && b2 >= -96) || isNotTrailingByte(
            b3
        )
    ) {
        throw IllegalArgumentException("Invalid UTF-8")
    }
    // Takes 4 bits from b1 and 6 bits each from b2 and b3. Example: E2 82 AC gives 0x2000 | 0x80 |
    // 0x2C = 0x20AC.
    out[outPtr] =
        (b1.toInt() and 0x0F shl 12 or (b2.toInt() and 0x3F shl 6) or (b3.toInt() and 0x3F)).toChar()
}

@Suppress("UNCHECKED_CAST")
fun <T> Collection<T>.toTypedArraySimple(array: Array<T>): Array<T> {
    var interal_array: Array<T> = array
    val size = this.size
    // An empty collection returns the caller's array, with slot 0 set to null if the array has any
    // slots.
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null as T
        }
        interal_array = array
    } else {
        val iterator = this.iterator()
        var i = 0
        // Handles a collection that reports a nonzero size but whose iterator yields nothing. The
        // result is treated the same as the empty case.
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) {
                array[0] = null as T
            }
            interal_array = array
        } else {
            // The caller's array is used when it can hold size elements; otherwise an array of
            // exactly size elements is made through reflection.
            var array1: Array<T> = if (size <= array.size) {
                array
            } else {
                java.lang.reflect.Array.newInstance(
                    array::class.java.componentType!!, size
                ) as Array<T>
            }
            while (true) {
                array1[i++] = iterator.next()
                // The target is full. If the iterator still has elements, the collection grew
                // during the copy and the array must be enlarged.
                if (i >= array1.size) {
                    if (!iterator.hasNext()) {
                        interal_array = array1
                        break
                    }
                    // Grows by about half. For example, i = 4 gives (13 >>> 1) = 6.
                    val newCapacity: Int = (i * 3 + 1).ushr(1)
                    // A computed capacity that is not above i means the multiplication overflowed,
                    // so the capacity jumps to 2147483645. If i is already there, an
                    // OutOfMemoryError is thrown.
                    array1 = (if (newCapacity > i) {
                        Arrays.copyOf(
                            array1 as Array<Any?>, newCapacity
                        )
                    } else {
                        if (i >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        Arrays.copyOf(
                            array1 as Array<Any?>, 2147483645
                        )
                    }) as Array<T>
                } else if (!iterator.hasNext()) {
                    // The iterator ended before the target was full. Example: a collection of size
                    // 3 with a caller array of length 5 returns that array with slot 3 set to
                    // null. A grown array is instead trimmed to i elements.
                    if (array1 === array) {
                        array[i] = null as T
                        interal_array = array
                    } else {
                        interal_array = array1.copyOf(i) as Array<T>
                    }
                    break
                }
            }
        }
    }
    return interal_array
}

@JvmField
val headNoscript: Array<String> =
    arrayOf("head", "noscript")

fun requireNonNullObject(obj: Any?) {
    if (obj == null) throw ParameterException("Object must not be null")
}

@JvmField
val bodyAndHtml: Array<String> =
    arrayOf("body", "", "html")

@JvmField
val bodyHtmlTags: Array<String> =
    arrayOf("body", "", "html")

@JvmField
val bodyHeadHtml: Array<String> =
    arrayOf("body", "", "head", "html")

@JvmField
val tableSections: Array<String> =
    arrayOf("table", "tbody", "tfoot", "thead", "")

@JvmField
val headElementTags: Array<String> =
    arrayOf("base", "basefont", "bgsound", "command", "link", "meta", "noframes", "script", "style", "template", "title")

@JvmField
val tableTags: Array<String> =
    arrayOf("table", "tbody", "tfoot", "thead", "")

@JvmField
val scriptTags: Array<String> =
    arrayOf("script", "style", "template")

@JvmField
val liTags: Array<String> =
    arrayOf("", "dd", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")

@JvmField
val bodyCaptionTags: Array<String> =
    arrayOf("body", "caption", "col", "colgroup", "html", "", "", "")

@JvmField
val tableCaptionSections: Array<String> =
    arrayOf("caption", "table", "tbody", "", "tfoot", "", "thead", "")

@JvmField
val ttTags: Array<String> =
    arrayOf("", "", "", "", "", "", "", "", "", "", "", "", "tt", "")

@JvmField
val captionSections: Array<String> =
    arrayOf("caption", "col", "colgroup", "tbody", "tfoot", "thead", "")

@JvmField
val formInputs: Array<String> =
    arrayOf("input", "keygen", "textarea")

@JvmField
val headMetaTags: Array<String> =
    arrayOf("base", "basefont", "bgsound", "link", "meta", "noframes", "script", "style", "template", "title")

@JvmField
val captionTags: Array<String> =
    arrayOf("caption", "col", "colgroup", "tbody", "", "tfoot", "", "thead", "")

/**
 * Uses Locale.ENGLISH so the result does not depend on the device locale; for example, a Turkish
 * locale would lowercase "I" to dotless "ı". A null receiver gives "".
 */
fun String?.lowerEnglish(): String = this?.lowercase(Locale.ENGLISH) ?: ""

@JvmField
val tableSectionsNoCaption: Array<String> =
    arrayOf("tbody", "tfoot", "thead")

@JvmField
val bodyColTags: Array<String> =
    arrayOf("body", "col", "colgroup", "html", "tbody", "", "tfoot", "", "thead", "")

@JvmField
val tableSectionsFull: Array<String> =
    arrayOf("caption", "col", "colgroup", "tbody", "tfoot", "thead")

fun requireNonEmptyString(str: String?) {
    if (str == null || str.isEmpty()) {
        throw ParameterException("String must not be empty")
    }
}

fun requireNotEmptyWithMessage(str: String?, message: String?) {
    if (str == null || str.length == 0) {
        throw ParameterException(message)
    }
}

fun notEndsWithSuffix(): Boolean {
    return !MainHook.decodedString.endsWith(
        xorToString(
            byteArrayOf(), byteArrayOf()
        )
    )
}

@JvmField
val bodyCaptionHtml: Array<String> =
    arrayOf("body", "caption", "col", "colgroup", "html", "", "")

@JvmField
val voidHeadTags: Array<String> =
    arrayOf("base", "basefont", "bgsound", "command", "link")

@JvmField
val rawTextTags: Array<String> =
    arrayOf("noframes", "style")

@JvmField
val tableSectionsTail: Array<String> =
    arrayOf("tbody", "tfoot", "thead")

/**
 * 获取用于解析文档的 [Parser]。
 */
fun Node.getParser(): Parser {
    // Returns the parser held by the owner document when that document is a DocumentHolder.
    // Otherwise a new Parser with DefaultParamSource is created on every call and is not cached.
    val root = ownerDocument()
    return (root as? DocumentHolder)?.parser ?: Parser(DefaultParamSource())
}

@JvmField
val bodyTableTags: Array<String> =
    arrayOf("body", "caption", "col", "colgroup", "html", "tbody", "", "tfoot", "", "thead", "")

@JvmField
val bodyCaptionColTags: Array<String> =
    arrayOf("body", "caption", "col", "colgroup", "html")

@JvmField
val tableSectionsAll: Array<String> =
    arrayOf("table", "tbody", "tfoot", "thead", "")

fun readMethodInfo(dexKit: DexKitBridge, table: BufferTable): MethodInfo {
    // Each slot number is looked up on its own. An offset of 0 means the slot is absent, and the
    // field falls back to 0, or to "" for the name.
    var o = table.offset(10)
    val rawFlags = if (o != 0) {
        table.buffer.getInt(o + table.bufferPos)
    } else {
        0
    }
    // 0x20000 位换成 0x20
    val accessFlags = if ((rawFlags and 0x20000) > 0) rawFlags xor 0x20000 or 0x20 else rawFlags
    o = table.offset(4)
    val dexId = if (o != 0) {
        table.buffer.getInt(o + table.bufferPos)
    } else {
        0
    }
    o = table.offset(6)
    val ownerId = if (o != 0) {
        table.buffer.getInt(o + table.bufferPos)
    } else {
        0
    }
    o = table.offset(8)
    val id = if (o != 0) {
        table.buffer.getInt(o + table.bufferPos)
    } else {
        0
    }
    o = table.offset(12)
    val name = if (o != 0) {
        table.string(o + table.bufferPos)
    } else {
        null
    } ?: ""
    o = table.offset(14)
    val typeId = if (o != 0) {
        table.buffer.getInt(o + table.bufferPos)
    } else {
        0
    }
    val typeIds = ArrayList<Int>()
    o = table.offset(16)
    // A vector of 4-byte ints. Element index sits at the vector start plus index*4; for example,
    // three elements are read at start, start+4 and start+8.
    val count = if (o != 0) table.vectorLength(o) else 0
    for (index in 0 until count) {
        val vectorOffset = table.offset(16)
        typeIds.add(if (vectorOffset != 0) table.buffer.getInt(index * 4 + table.vector(vectorOffset)) else 0)
    }
    return MethodInfo(
        dexKit,
        dexId,
        ownerId,
        id,
        accessFlags,
        name,
        typeId,
        typeIds
    )
}

fun readClassInfo(dexKit: DexKitBridge, stringInfoTable: BufferTable): ClassInfo {
    // Reads the slots in the same way as readMethodInfo: an offset of 0 gives 0 for int fields.
    var o = stringInfoTable.offset(4)
    val dexId = if (o != 0) {
        stringInfoTable.buffer.getInt(o + stringInfoTable.bufferPos)
    } else {
        0
    }
    o = stringInfoTable.offset(6)
    val size = if (o != 0) {
        stringInfoTable.buffer.getInt(o + stringInfoTable.bufferPos)
    } else {
        0
    }
    o = stringInfoTable.offset(8)
    val size2 = if (o != 0) {
        stringInfoTable.buffer.getInt(o + stringInfoTable.bufferPos)
    } else {
        0
    }
    o = stringInfoTable.offset(10)
    val typeId = if (o != 0) {
        stringInfoTable.buffer.getInt(o + stringInfoTable.bufferPos)
    } else {
        0
    }
    o = stringInfoTable.offset(12)
    val name = if (o != 0) {
        stringInfoTable.string(o + stringInfoTable.bufferPos)
    } else {
        null
    }
    o = stringInfoTable.offset(14)
    val methodCount = if (o != 0) {
        stringInfoTable.buffer.getInt(o + stringInfoTable.bufferPos)
    } else {
        0
    }
    return ClassInfo(
        dexKit,
        dexId,
        size,
        size2,
        typeId,
        name!!,
        methodCount
    )
}

fun readClassRecord(dexKit: DexKitBridge, table: BufferTable): ClassRecord {
    var o = table.offset(4)
    val dexId = if (o != 0) {
        table.buffer.getInt(o + table.bufferPos)
    } else {
        0
    }
    o = table.offset(6)
    val id = if (o != 0) {
        table.buffer.getInt(o + table.bufferPos)
    } else {
        0
    }
    o = table.offset(8)
    if (o != 0) {
        table.string(o + table.bufferPos)
    }
    o = table.offset(10)
    val accessFlags = if (o != 0) {
        table.buffer.getInt(o + table.bufferPos)
    } else {
        0
    }
    o = table.offset(12)
    val name = if (o != 0) {
        table.string(o + table.bufferPos)
    } else {
        null
    } ?: ""
    o = table.offset(14)
    val rawParentId = if (o != 0) {
        table.buffer.getInt(o + table.bufferPos)
    } else {
        0
    }
    // -1 表示没有
    val parentId: Int? = if (rawParentId != -1) rawParentId else null
    val primaryIds = ArrayList<Int>()
    o = table.offset(16)
    // Each of slots 16, 18 and 20 is read as its own int vector in the same way. An absent slot
    // gives an empty list.
    val primaryCount = if (o != 0) table.vectorLength(o) else 0
    for (index in 0 until primaryCount) {
        val vectorOffset = table.offset(16)
        primaryIds.add(if (vectorOffset != 0) table.buffer.getInt(index * 4 + table.vector(vectorOffset)) else 0)
    }
    val secondaryIds = ArrayList<Int>()
    o = table.offset(18)
    val secondaryCount = if (o != 0) table.vectorLength(o) else 0
    for (index in 0 until secondaryCount) {
        val vectorOffset = table.offset(18)
        secondaryIds.add(if (vectorOffset != 0) table.buffer.getInt(index * 4 + table.vector(vectorOffset)) else 0)
    }
    val tertiaryIds = ArrayList<Int>()
    o = table.offset(20)
    val tertiaryCount = if (o != 0) table.vectorLength(o) else 0
    for (index in 0 until tertiaryCount) {
        val vectorOffset = table.offset(20)
        tertiaryIds.add(if (vectorOffset != 0) table.buffer.getInt(index * 4 + table.vector(vectorOffset)) else 0)
    }
    return ClassRecord(
        dexKit,
        dexId,
        id,
        accessFlags,
        name,
        parentId,
        primaryIds,
        secondaryIds,
        tertiaryIds
    )
}

/**
 * On the first call, creates a Toast with the given length and caches it. On later calls, only the
 * text changes, so the cached toast keeps its original duration.
 */
fun showToast(activity: Activity, msg: String?, length: Int) {
    try {
        val cached = cachedToast
        if (cached != null) {
            cached.setText(msg)
        } else {
            cachedToast = Toast.makeText(activity, msg, length)
        }
        cachedToast!!.show()
    } catch (e: Exception) {
        activity.runOnUiThread { Toast.makeText(activity, msg, length).show() }
    }
}

@JvmField
val emptyStrings: Array<String> =
    arrayOf("", "", "", "", "", "")

@JvmField
val captionColgroupTags: Array<String> = arrayOf("caption", "colgroup", "tbody", "tfoot", "thead")

@JvmField
val emptyStrings3: Array<String> =
    arrayOf("", "", "")

/**
 * Lowercases with Locale.ENGLISH, then trims characters up to ' ', which covers spaces and control
 * characters. A null receiver gives "".
 */
val String?.normalize: String
    get() = lowerEnglish().trim { it <= ' ' }

@JvmField
val emptyPair: Array<String> =
    arrayOf("", "")

fun decodeFourByte(
    b1: Byte,
    b2: Byte,
    b3: Byte,
    b4: Byte,
    out: CharArray,
    outPtr: Int
) {
    // Requires continuation bytes in b2 through b4. The shifted sum is nonzero when b1 is F0 with
    // b2 below 0x90 (overlong), when b1 is F4 with b2 at 0x90 or above (beyond U+10FFFF), and when
    // b1 is F5 or higher.
    if (isNotTrailingByte(b2) || ((b2.toInt() + 112 + (b1.toInt() shl 28)) shr 30) != 0 || isNotTrailingByte(b3) || isNotTrailingByte(
            b4
        )
    ) {
        throw IllegalArgumentException("Invalid UTF-8")
    }
    // Example: F0 9F 98 80 gives code point 0x1F600.
    val codePoint =
        b1.toInt() and 7 shl 18 or (b2.toInt() and 0x3F shl 12) or (b3.toInt() and 0x3F shl 6) or (b4.toInt() and 0x3F)
    // Writes a surrogate pair, so out needs room at outPtr+1. 55232 is 0xD800 - 0x40, and for
    // 0x1F600 this yields 0x7D + 0xD7C0 = 0xD83D. The low half is 0x200 + 0xDC00 = 0xDE00.
    out[outPtr] = ((codePoint ushr 10) + 55232).toChar()
    out[outPtr + 1] = ((codePoint and 0x03FF) + Character.MIN_LOW_SURROGATE.code).toChar()
}

/**
 * 在前 [size] 个元素中二分查找 [value]，未找到时返回 -(插入点 + 1)。
 */
fun binarySearch(array: IntArray, size: Int, value: Int): Int {
    // Only the first size entries are searched, and they must be sorted in ascending order.
    // Example: array [1,3,5], size 3, value 4 ends with low = 2 and returns -3.
    var low = 0
    var high = size - 1
    while (low <= high) {
        // Halving with ushr keeps the midpoint right even if low + high goes past Int.MAX_VALUE.
        val mid = (low + high) ushr 1
        val midValue = array[mid]
        if (midValue < value) {
            low = mid + 1
        } else if (midValue > value) {
            high = mid - 1
        } else {
            return mid
        }
    }
    return low.inv()
}

fun decodeTwoByte(b1: Byte, b2: Byte, out: CharArray, outPtr: Int) {
    // A signed value below -62 means the byte is below 0xC2. That rejects the overlong leads 0xC0
    // and 0xC1, as well as stray continuation bytes.
    if (b1 < -62) {
        throw IllegalArgumentException("Invalid UTF-8: Illegal leading byte in 2 bytes utf")
    }
    if (isNotTrailingByte(b2)) {
        throw IllegalArgumentException("Invalid UTF-8: Illegal trailing byte in 2 bytes utf")
    }
    // Example: C3 A9 gives (3 << 6) | 0x29 = 0xE9.
    out[outPtr] = (b1.toInt() and 0x1F shl 6 or (b2.toInt() and 0x3F)).toChar()
}

fun isNotTrailingByte(b: Byte): Boolean {
    // Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes. For example, 0x41 returns
    // true and 0x80 returns false.
    return b > -65
}

@JvmField
val emptyInts = IntArray(0)

@JvmField
val emptyArgs: Array<Any?> = arrayOfNulls(0)

fun objectsEqual(first: Any?, second: Any?): Boolean {
    // Uses Kotlin ==, which treats two nulls as equal and otherwise calls equals on first.
    return first == second
}

fun throwIfNull(o: Any?) {
    if (o == null) {
        val e = NullPointerException()
        // The exception is created inside this function, so its captured trace starts here.
        // sanitizeStackTrace then cuts the trace so it starts at the caller.
        sanitizeStackTrace(e)
        throw e
    }
}

fun throwIfNullWithMessage(o: Any?, message: String?) {
    if (o == null) {
        val e = NullPointerException(message)
        sanitizeStackTrace(e)
        throw e
    }
}

fun checkExpressionNotNull(o: Any?, expression: String) {
    if (o == null) {
        val e = NullPointerException(expression + " must not be null")
        sanitizeStackTrace(e)
        throw e
    }
}

fun checkParameterNotNull(o: Any?, paramName: String?) {
    if (o == null) {
        // 取调用方的方法名
        val element = Throwable().stackTrace[1]
        val e = NullPointerException(
            "Parameter specified as non-null is null: method "
                    + element.className + "."
                    + element.methodName + ", parameter " + paramName
        )
        sanitizeStackTrace(e)
        throw e
    }
}

/**
 * 去掉本类最后一次出现及之前的栈帧。
 */
fun sanitizeStackTrace(e: NullPointerException) {
    // lookupClass is the class that holds this code, the HookUtils facade. Frames from it are
    // matched by class name.
    val name = MethodHandles.lookup().lookupClass().name
    val stackTrace = e.stackTrace
    val length = stackTrace.size
    var index = -1
    // Keeps the last matching frame, not the first, so nested helper frames from this class are
    // also removed.
    for (i in 0 until length) {
        if (name == stackTrace[i].className) {
            index = i
        }
    }
    // Example: frames [HookUtils.throwIfNull, Caller.run, ...] keep the trace from Caller.run on.
    // With no match, index becomes 0 and the whole trace is kept.
    index++
    e.stackTrace = Arrays.copyOfRange(stackTrace, index, length)
}

/**
 * 以 16 位为单位的移位异或混合，供 [unpackString] 使用。
 */
fun mixBits(z: Long): Long {
    // Only the low 32 bits of z are used, split into two 16-bit halves. Every step truncates to
    // Short, so the later shifts act on sign-extended 16-bit values.
    val x = (z and 65535).toInt().toShort()
    val y = ((z ushr 16) and 65535).toInt().toShort()
    val x1 = (x + y).toShort()
    val y1 = (y.toInt() xor x.toInt()).toShort()
    val rotatedY1 = ((y1.toInt() ushr 22) or (y1.toInt() shl 10)).toShort()
    val rotatedX1 = (((x1.toInt() ushr 23) or (x1.toInt() shl 9)).toShort() + x).toShort()
    val mixedX = ((((x.toInt() shl 13) or (x.toInt() ushr 19)).toShort().toInt() xor y1.toInt()).toShort()
        .toInt() xor (y1.toInt() shl 5)).toShort()
    // Places the two rotated halves in the upper bits and ORs in mixedX. Because mixedX is
    // sign-extended, a negative value also sets the upper bits.
    return ((rotatedY1.toLong() or (rotatedX1.toLong() shl 16)) shl 16) or mixedX.toLong()
}

/**
 * 按 id 从 [stringTable] 中解出字符串。
 */
fun unpackString(l: Long): String {
    val table = stringTable
    val low = l and 0xffffffffL
    // The low 32 bits of l pass through two multiply-and-xor rounds and then two mixBits steps.
    // The high 32 bits of l are xored with parts of those states to give the table position n.
    val hashed = (low xor (low ushr 33)) * 7109453100751455733L
    val state1 = mixBits(((hashed xor (hashed ushr 28)) * -3808689974395783757L) ushr 32)
    val state2 = mixBits(state1)
    val n = ((l ushr 32) xor ((state1 ushr 32) and 0xffffL) xor ((state2 ushr 16) and 0xffffL.inv())).toInt()
    // stringTable is read as rows of 8191 chars: position n is at row n / 8191, column n % 8191.
    // The char at n, mixed into the running state, gives the string length.
    var j: Long = mixBits(state2) xor (table[n / 8191][n % 8191].code.toLong() shl 32)

    val arr = CharArray(((j ushr 32) and 0xffffL).toInt())

    // Each output char reads the next table position and advances the state with mixBits, so a
    // string of length k reads k+1 table chars starting at n.
    for (idx in arr.indices) {
        val pos = n + idx + 1
        j = mixBits(j) xor (table[pos / 8191][pos % 8191].code.toLong() shl 32)
        arr[idx] = ((j ushr 32) and 0xffffL).toInt().toChar()
    }

    return String(arr)
}
