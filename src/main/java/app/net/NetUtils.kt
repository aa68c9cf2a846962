/*
 * Mixes several small network and media helpers with a permission-request routine and a disk
 * cache. Static helpers supply a lazily created main-thread Handler, prefix checks on MIME types
 * and URIs, and host canonicalization. canonicalHost sends any host containing a colon through
 * parseIpv6 and then prints the bytes back in compressed IPv6 form. It turns other hosts into
 * lowercase ASCII. canRequestMultiplePermissions groups the pending permissions, locks the screen
 * orientation, requests the first group and passes the remaining groups on through a shared
 * iterator. As a DiskCache it stores nothing.
 */
package app.net

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import com.hjq.permissions.permission.base.IPermission
import okhttp3.internal.parseHexDigit
import java.io.File
import java.net.IDN
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Arrays
import java.util.Locale
import java.util.regex.Pattern

class NetUtils : DiskCache {

    companion object {
        /**
         * Created on the first getMainHandler call; a handler assigned here directly is returned
         * as is.
         */
        @JvmField
        var mainHandler: Handler? = null

        @JvmStatic
        fun getMainHandler(): Handler {
            if (mainHandler == null) {
                // Bound to the main looper, so posted work runs on the UI thread whatever thread
                // created the handler.
                mainHandler = Handler(Looper.getMainLooper())
            }
            return mainHandler!!
        }

        @JvmStatic
        fun isImageMime(mime: String?): Boolean {
            // The check is case-sensitive, so "Image/png" gives false.
            return mime != null && mime.startsWith("image")
        }

        @JvmStatic
        fun isGifMime(mime: String?): Boolean {
            // Only these two exact spellings match; a value with parameters such as "image/gif; x"
            // gives false.
            return "image/gif" == mime || "image/GIF" == mime
        }

        @JvmStatic
        fun isBmpMime(mime: String?): Boolean {
            // Null or empty input gives false before any prefix is tested.
            return if (TextUtils.isEmpty(mime)) false else mime!!.startsWith("image/bmp") || mime.startsWith(
                "image/x-ms-bmp"
            ) || mime.startsWith("")
        }

        @JvmStatic
        fun isAudioMime(mime: String?): Boolean {
            return mime != null && mime.startsWith("audio")
        }

        @JvmStatic
        fun isVideoMime(mime: String?): Boolean {
            return mime != null && mime.startsWith("video")
        }

        @JvmStatic
        fun isContentUri(uri: String?): Boolean {
            return if (TextUtils.isEmpty(uri)) false else uri!!.startsWith("content://")
        }

        @JvmStatic
        fun isHttpUrl(url: String?): Boolean {
            return if (TextUtils.isEmpty(url)) false else url!!.startsWith("http") || url.startsWith(
                "https"
            )
        }

        @JvmStatic
        fun canonicalHost(host: String): String? {
            // Only IPv6 literals contain a colon; brackets such as "[::1]" are stripped by parsing
            // from index 1 to length-1.
            if (host.contains(":")) {
                var encoded: InetAddress? = null
                encoded = if (host.startsWith("[") && host.endsWith("]")) {
                    parseIpv6(host, 1, host.length - 1)
                } else {
                    parseIpv6(host, 0, host.length)
                }
                if (encoded == null) {
                    return null
                }
                val address = encoded.address
                if (address.size == 16) {
                    var longestCompressionLength = 0
                    var longestCompressionIndex = -1

                    // find the longest compression of all 0 bits
                    var i = 0
                    // Zero runs are measured in bytes and must cover at least two groups (4
                    // bytes). Because the comparison is strict, a tie keeps the first run:
                    // 2001:db8:0:0:1:0:0:1 compresses to 2001:db8::1:0:0:1.
                    while (i < address.size) {
                        var zeroBitsStartIndex = i
                        while (zeroBitsStartIndex < 16) {
                            if (address[zeroBitsStartIndex].toInt() != 0 || address[zeroBitsStartIndex + 1].toInt() != 0) {
                                break
                            }
                            zeroBitsStartIndex += 2
                        }
                        val compressionLength = zeroBitsStartIndex - i
                        if (compressionLength > longestCompressionLength && compressionLength >= 4) {
                            longestCompressionLength = compressionLength
                            longestCompressionIndex = i
                        }
                        // move on to the next bytes after the zero run
                        i = zeroBitsStartIndex + 2
                    }

                    // This flow writes the compressed IPV6 address.
                    val buffer = okio.Buffer()
                    i = 0
                    while (i < address.size) {
                        // This writes one colon, and the colon written before the next group
                        // completes "::". A run that reaches the end gets a second colon, so all
                        // zeros prints "::".
                        if (i == longestCompressionIndex) {
                            buffer.writeUtf8CodePoint(':'.code)
                            i += longestCompressionLength
                            if (i == 16) {
                                buffer.writeUtf8CodePoint(':'.code)
                            }
                        } else {
                            if (i > 0) {
                                buffer.writeUtf8CodePoint(':'.code)
                            }
                            // Two bytes form one big-endian group printed without leading zeros,
                            // so bytes 0x0d 0xb8 print as "db8".
                            val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
                            buffer.writeHexadecimalUnsignedLong(group.toLong())
                            i += 2
                        }
                    }
                    return buffer.readString(buffer.size, Charsets.UTF_8)
                } else if (address.size != 4) {
                    // getByAddress produces only 4- or 16-byte addresses here, so this branch is
                    // not expected to run.
                    throw AssertionError("Invalid IPv6 address: '$host'")
                } else {
                    return encoded.hostAddress
                }
            } else {
                // The host string is either a domain name, an IPv4 address or a malformed input
                return try {
                    // Unicode labels become ASCII-compatible form, and Locale.US lowercasing
                    // avoids locale-specific case rules such as the Turkish dotless i.
                    val ascii = IDN.toASCII(host).lowercase(Locale.US)
                    if (ascii.isEmpty()) {
                        return null
                    }
                    for (c in ascii) {
                        // Any character at or below 0x1f or at or above 0x7f makes the host
                        // invalid.
                        if (c <= '\u001f' || c >= '\u007f' || "".indexOf(c) != -1) {
                            return null
                        }
                    }
                    ascii
                } catch (e: IllegalArgumentException) {
                    // IDN.toASCII throws IllegalArgumentException for labels it cannot convert,
                    // and that gives null.
                    null
                }
            }
        }

        /** Decodes an IPv6 address literal, or returns null if it is malformed. */
        @JvmStatic
        @Throws(UnknownHostException::class)
        fun parseIpv6(input: String, pos: Int, limit: Int): InetAddress? {
            var pos = pos
            // b is the next byte to write, compress is the byte offset just after "::", and
            // groupOffset marks where the last hex group began so it can be reread as an IPv4
            // octet.
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1
            while (pos < limit) {
                if (b == address.size) {
                    return null // Too many groups.
                }

                // Read a delimiter.
                if (pos + 2 <= limit && input.startsWith("::", pos)) {
                    // Compression "::" delimiter, which is anywhere in the input, including its prefix.
                    if (compress != -1) {
                        return null // Multiple "::" delimiters.
                    }
                    // "::" counts as at least one zero group. The groups after it are shifted
                    // right at the end.
                    pos += 2
                    b += 2
                    compress = b
                    if (pos == limit) break
                } else if (b != 0) {
                    // Group separator ":" delimiter.
                    if (input.startsWith(":", pos)) {
                        pos++
                    } else if (input.startsWith(".", pos)) {
                        // The last group starts an IPv4 suffix: decode it again as dotted octets.
                        var addressOffset = b - 2
                        val suffixStart = addressOffset
                        var cursor = groupOffset
                        while (cursor < limit) {
                            if (addressOffset == address.size) {
                                return null // Too many octets.
                            }
                            if (addressOffset != suffixStart) {
                                if (input[cursor] != '.') {
                                    return null // Wrong delimiter.
                                }
                                cursor++
                            }
                            var end = cursor
                            var octet = 0
                            while (end < limit) {
                                val c = input[end]
                                if (c < '0' || c > '9') break
                                // "0" alone is accepted, but "01" is rejected.
                                if (octet == 0 && cursor != end) {
                                    return null // Leading zero.
                                }
                                octet = octet * 10 + (c - '0')
                                // For example "256" fails here as soon as its last digit is added.
                                if (octet > 255) {
                                    return null // Octet out of range.
                                }
                                end++
                            }
                            if (end - cursor == 0) {
                                return null // No digits.
                            }
                            address[addressOffset++] = octet.toByte()
                            cursor = end
                        }
                        // Exactly four octets must fill the two groups from b-2 to b+2.
                        if (addressOffset != b + 2) {
                            return null // Too few octets.
                        }
                        b += 2
                        break
                    } else {
                        return null // Wrong delimiter.
                    }
                }

                // Read a group, one to four hex digits.
                groupOffset = pos
                var group = 0
                while (pos < limit) {
                    // parseHexDigit returns -1 for a non-hex character, which ends the group.
                    val hexDigit = input[pos].parseHexDigit()
                    if (hexDigit == -1) break
                    group = (group shl 4) + hexDigit
                    pos++
                }
                val groupLength = pos - groupOffset
                // An empty group or one with more than four digits, such as "12345", is rejected.
                if (groupLength == 0 || groupLength > 4) {
                    return null // Group is the wrong size.
                }
                address[b++] = (group ushr 8 and 0xff).toByte()
                address[b++] = (group and 0xff).toByte()
            }

            // Short input is only valid with "::". For "::1", compress=2 and b=4, so bytes 2 and 3
            // move to 14 and 15 and bytes 2 to 13 are zeroed.
            if (b != address.size) {
                if (compress == -1) {
                    return null // Address didn't have compression or enough groups.
                }
                System.arraycopy(address, compress, address, address.size - (b - compress), b - compress)
                Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
            }
            // Given raw bytes, getByAddress builds the address without a name lookup.
            return InetAddress.getByAddress(address)
        }

        @JvmStatic
        fun addSuppressed(e1: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when an exception is asked
            // to suppress itself, so that case is skipped.
            if (e1 !== exception) {
                e1.addSuppressed(exception)
            }
        }

        @JvmStatic
        fun isMutatingMethod(method: String): Boolean = method != "GET" && method != "HEAD"

        @JvmStatic
        fun countMatches(): Int {
            val regex = Pattern.compile("")
            val input = regex.matcher(null)
            var count = 0
            while (input.find()) {
                count += 1
            }
            return count
        }

        @JvmStatic
        fun hasContent(): Boolean {
            return !TextUtils.isEmpty(null)
        }
    }

    /**
     * Splits the permissions into ordered request groups and starts the first one;
     * NextPermissionGroupRequest gets the same iterator to carry on with the rest.
     */
    fun canRequestMultiplePermissions(
        activity: Activity,
        dangerousPermissionsList: ArrayList<IPermission>,
        fragmentFactory: y1.PermissionFragmentFactory?,
        description: A3.PermissionDescription?,
        callback: v1.AllPermissionsRequestedCallback?
    ) {
        var landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        var portraitOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val instance = w1.PermissionRequest(
            activity,
            dangerousPermissionsList,
            fragmentFactory, this, description, callback
        )
        // An empty list returns at once, without calling onAllGroupsRequested.
        if (dangerousPermissionsList.isEmpty()) {
            return
        }
        // manualList holds the groups in request order, and requestedPermissions marks permissions
        // already handled so that duplicates and grouped entries are skipped later.
        val manualList = ArrayList<List<IPermission>>(dangerousPermissionsList.size) // 待申请的权限分组
        val requestedPermissions = ArrayList<IPermission>(
            dangerousPermissionsList.size
        ) // 请求过的权限
        var splitList: List<IPermission>? = null
        var i = 0
        while (true) {
            // Reset on every pass, so the loop always leaves splitList null for the group
            // selection below.
            splitList = null
            if (i >= dangerousPermissionsList.size) {
                break
            }
            val permission = dangerousPermissionsList[i]
            if (!J1.PermissionUtils.contains(requestedPermissions, permission)) {
                requestedPermissions.add(permission)
                // Only permissions for which c(activity) is true and b(activity) is false are
                // queued; the others are only marked as seen.
                if (permission.c(activity) && !permission.b(activity)) {
                    // The START_ACTIVITY channel, or an empty D() value, gives the permission a
                    // group of its own.
                    if (permission.z(activity) === E1.PermissionChannel.START_ACTIVITY) {
                        manualList.add(J1.PermissionUtils.asArrayList(permission))
                    } else {
                        val s = permission.D()
                        if (TextUtils.isEmpty(s)) {
                            manualList.add(J1.PermissionUtils.asArrayList(permission))
                        } else {
                            // 收集同一分组内仍需申请的权限
                            var manualSet: MutableList<IPermission>? = null
                            // Gathers this and every later permission with the same D() value that
                            // meets the same conditions, marking each as seen so the outer loop
                            // skips it.
                            var i1 = i
                            while (i1 < dangerousPermissionsList.size) {
                                val permission1 = dangerousPermissionsList[i1]
                                if (J1.PermissionUtils.textEquals(permission1.D(), s) && permission1.c(activity) &&
                                    !permission1.b(activity)
                                ) {
                                    if (manualSet == null) {
                                        manualSet = ArrayList()
                                    }
                                    manualSet.add(permission1)
                                    if (!J1.PermissionUtils.contains(requestedPermissions, permission1)) {
                                        requestedPermissions.add(permission1)
                                    }
                                }
                                i1++
                            }
                            // A group whose members areAllGranted reports as granted is dropped.
                            // Otherwise the first member with X(activity) true moves to its own
                            // group after the rest, so [A,B,C] with B matching adds [A,C] and then
                            // [B].
                            if (manualSet != null && !manualSet.isEmpty() && !J1.PermissionChecks.areAllGranted(activity, manualSet)) {
                                val iterator = manualSet.iterator()
                                while (iterator.hasNext()) {
                                    val permission1 = iterator.next()
                                    if (!permission1.X(activity)) {
                                        continue
                                    }
                                    iterator.remove()
                                    val list = ArrayList<IPermission>()
                                    splitList = list
                                    list.add(permission1)
                                    break
                                }
                                if (!manualSet.isEmpty()) {
                                    manualList.add(manualSet)
                                }
                                if (!splitList.isNullOrEmpty()) {
                                    manualList.add(splitList)
                                }
                            }
                        }
                    }
                }
            }
            i++
        }
        if (manualList.isEmpty()) {
            instance.onAllGroupsRequested()
            return
        }
        val iterator = manualList.iterator()
        // Takes the first non-empty group and leaves the iterator just past it for the follow-up
        // request.
        while (iterator.hasNext() && splitList.isNullOrEmpty()) {
            splitList = iterator.next()
        }
        if (!splitList.isNullOrEmpty()) {
            val hostActivity = instance.activity
            val factory = instance.fragmentFactory
            val descriptionHandler = instance.description
            // 锁定当前屏幕方向
            synchronized(B1.OrientationLock::class.java) {
                if (hostActivity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    try {
                        val orientation = hostActivity.resources.configuration.orientation
                        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                if (B1.OrientationLock.isReverseOrientation(hostActivity)) {
                                    landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                                }
                                hostActivity.requestedOrientation = landscapeOrientation
                                B1.OrientationLock.savedOrientations.put(hostActivity.hashCode(), landscapeOrientation)
                            }
                        } else {
                            if (B1.OrientationLock.isReverseOrientation(hostActivity)) {
                                portraitOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                            }
                            hostActivity.requestedOrientation = portraitOrientation
                            B1.OrientationLock.savedOrientations.put(hostActivity.hashCode(), portraitOrientation)
                        }
                    } catch (e: IllegalStateException) {
                        // The failure is only printed, and the permission request goes ahead
                        // without a locked orientation.
                        e.printStackTrace()
                    }
                }
            }
            // The first group is requested now; later groups are reached through the iterator held
            // by NextPermissionGroupRequest.
            w1.PermissionRequest.requestGroup(
                hostActivity,
                splitList,
                factory,
                descriptionHandler,
                w1.NextPermissionGroupRequest(instance, iterator, hostActivity, factory, descriptionHandler)
            )
            return
        }
        // Reached when no non-empty group was found.
        instance.onAllGroupsRequested()
    }

    /**
     * put, delete and clear do nothing and get returns null, so every cache lookup misses.
     */
    override fun put(key: Key, writer: DiskCache.Writer) {}

    override fun get(key: Key): File? {
        return null
    }

    override fun delete(key: Key) {}

    override fun clear() {}
}
