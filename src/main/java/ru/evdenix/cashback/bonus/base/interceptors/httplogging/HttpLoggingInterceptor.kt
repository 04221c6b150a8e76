/*
 * Logs each OkHttp call as a framed block of lines: a request divider, the request line, headers
 * and body, then a response divider, a status line with elapsed time, headers and body, and a
 * finish divider. intercept drives the sequence. It calls handleRequest before passing the request
 * down the chain and handleResponse on the result. Both share logHeader for header lines,
 * bodyHasUnknownEncoding to decide whether a body may be printed, and isProbablyUtf8 to tell text
 * from binary. Values of headers named in mPrivateHeader, and response bodies containing any
 * mPrivateBody entry, are printed as <hidden>; all output goes through the injected Logger.
 */
@file:Suppress("DEPRECATION_ERROR")

package ru.evdenix.cashback.bonus.base.interceptors.httplogging

import android.util.Log
import java.io.EOFException
import java.nio.charset.StandardCharsets
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

class HttpLoggingInterceptor (val logger: Logger) : Interceptor {

    /**
     * Header names whose values are masked; the case-insensitive comparator makes a lookup of
     * "authorization" match "Authorization".
     */
    private val mPrivateHeader: TreeSet<String> = TreeSet(String.CASE_INSENSITIVE_ORDER)
    /**
     * Substrings that, if found anywhere in a response body, make logBody hide the whole body
     * text.
     */
    private val mPrivateBody: TreeSet<String> = TreeSet(String.CASE_INSENSITIVE_ORDER)

    init {
            mPrivateHeader.add("Authorization")
            mPrivateHeader.add("X-AUTH-TOKEN")
            mPrivateHeader.add("set-cookie")
            mPrivateHeader.add("access_token")
            mPrivateHeader.add("refresh_token")

            mPrivateBody.add("accessToken")
            mPrivateBody.add("refreshToken")
    }

    /**
     * Logging failures do not cost the caller its response. If handleRequest throws, the catch
     * block forwards the request. If chain.proceed throws, response stays null and the exception
     * is rethrown. If handleResponse throws, the response already received is returned. proceeded
     * records whether the chain was already called, so the catch block does not send the request a
     * second time.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = null
        var proceeded = false
        try {
            logger.log(LOG_DIVIDER_REQ)
            handleRequest(chain, request)
            // Timing starts after request logging, so the elapsed time that handleResponse prints
            // covers only the downstream call.
            val startNs = System.nanoTime()
            proceeded = true
            response = chain.proceed(request)
            logger.log(LOG_DIVIDER_RES)
            handleResponse(startNs, response)
            logger.log(LOG_DIVIDER_END)
        } catch (e: Exception) {
            if (!proceeded) response = chain.proceed(request)
            with(logger) {
                log("[res] <-- HTTP FAILED: $e")
                log(LOG_DIVIDER_END)
            }
            // A null response here means chain.proceed in the try block threw, so the original
            // exception is rethrown after the failure line is logged.
            if (response == null) throw e
        }
        return response!!
    }

    private fun handleRequest(chain: Interceptor.Chain, request: Request) {
        val connection = chain.connection()
        val requestBody = request.body()
        val headers = request.headers()
        // Builds a line such as "[req] --> POST <url> (42-byte body)". The protocol part appears
        // only when a connection exists and is preceded by an extra space. With no body the length
        // reads null, and with an unknown length it reads -1.
        var requestStartMessage = (LOG_START_OUT + " " + request.method() + ' '.toString() + request.url() + ' '.toString() + (if (connection != null) " " + connection.protocol() else "") + " (" + (requestBody?.contentLength() ?: null) + "-"
                + LOG_INFO_BYTE_BODY + ")")
        logger.log(requestStartMessage)


        // Content-Type and Content-Length come from the body object and are printed only when the
        // request headers do not already carry them, so they are not shown twice. A length of -1
        // means unknown and is skipped.
        if (requestBody != null) {
            // Log body headers that are missing from the request headers
            val contentType = requestBody.contentType()
            if (contentType != null) {
                if (headers.get(CONTENT_TYPE) == null) {
                    logger.log("$CONTENT_TYPE: $contentType")
                }
            }

            if (requestBody.contentLength() != -1L) {
                if (headers.get(CONTENT_LENGTH) == null) {
                    logger.log("$CONTENT_LENGTH: ${requestBody.contentLength()}")
                }
            }
        }

        // Request Headers
        val h = headers.size()
        for (i in 0 until h) {
            logHeader(headers, i)
        }

        // Body
        if (!bodyHasUnknownEncoding(request.headers())) {
            // Duplex and one-shot bodies are not written out; any other body, or no body at all,
            // is copied into an in-memory buffer for printing.
            when {
                requestBody != null && requestBody.isDuplex() -> logger.log("$LOG_END_IN ${request.method()} (duplex request body omitted)")
                requestBody != null && requestBody.isOneShot() -> logger.log("$LOG_END_IN ${request.method()} (one-shot body omitted)")
                else -> {
                    val buffer = Buffer()

                    // With no body, writeTo is not called, and the empty buffer passes
                    // isProbablyUtf8, so an empty string and a length of null are logged.
                    requestBody?.writeTo(buffer)

                    val contentType = requestBody?.contentType()
                    // Uses the charset declared in Content-Type, and falls back to UTF-8 when
                    // there is no type or no charset parameter.
                    val mediaCharset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8


                    // Request text is logged directly rather than through logBody, so mPrivateBody
                    // masking applies only to response bodies.
                    if (buffer.isProbablyUtf8()) {
                        logger.log(buffer.readString(mediaCharset))
                        logger.log("$LOG_END_IN ${request.method()} (${requestBody?.contentLength()}-$LOG_INFO_BYTE_BODY)")
                    } else {
                        logger.log("$LOG_END_IN ${request.method()} (binary ${requestBody?.contentLength()}-$LOG_INFO_BYTE_BODY omitted)")
                    }
                }
            }
        } else {
            logger.log("$LOG_END_IN ${request.method()} (encoded body omitted)")
        }
    }

    /**
     * startNs is the System.nanoTime value taken just before chain.proceed; the difference,
     * converted to milliseconds, is the elapsed time shown in the status line.
     */
    private fun handleResponse(startNs: Long, response: Response) {

        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        val responseBody = response.body()
        val headers = response.headers()

        if (responseBody != null) {
            val contentLength = responseBody.contentLength()
            // A declared length of 512 gives "512-byte"; -1, meaning unknown, gives
            // "unknown-length".
            val bodySize = if (contentLength != -1L) "$contentLength-byte" else "unknown-length"

            // The status line, for example "[res] <-- 200 OK <url> (35ms, 512-byte body)", is
            // printed only when there is a body; the message part is dropped when empty.
            logger.log("$LOG_START_IN ${response.code()}${if (response.message().isEmpty()) "" else " ${response.message()}"} ${response.request().url()} ($tookMs" + "ms, $bodySize body)")
        }
        val h = headers.size()
        for (i in 0 until h) {
            logHeader(headers, i)
        }

        if (responseBody != null) {
            val responseBodyContentLength = responseBody.contentLength()
            if (!bodyHasUnknownEncoding(response.headers())) {
                val source = responseBody.source()
                // Requesting Long.MAX_VALUE bytes makes the source read the whole body into its
                // own buffer without consuming it, so the caller can still read the body
                // afterwards.
                source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                var buffer = source.buffer

                var gzippedLength: Long? = null
                // For gzip, the compressed size is kept in gzippedLength and buffer is replaced by
                // a decompressed copy; decompressing a clone leaves the source's own buffer
                // untouched.
                if ("gzip".equals(headers.get("Content-Encoding"), ignoreCase = true)) {
                    gzippedLength = buffer.size
                    GzipSource(buffer.clone()).use { gzippedResponseBody ->
                        buffer = Buffer()
                        buffer.writeAll(gzippedResponseBody)
                    }
                }

                val contentType = responseBody.contentType()
                val mediaCharset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8


                // A binary body ends the method early with a size-only line, and no body text is
                // printed.
                if (!buffer.isProbablyUtf8()) {
                    logger.log("")
                    logger.log("$LOG_END_OUT (binary ${buffer.size}-$LOG_INFO_BYTE_BODY omitted)")
                    return
                }

                // A declared length of 0 skips printing, while an unknown length of -1 still
                // prints. Reading a clone keeps buffer.size intact for the end line.
                if (responseBodyContentLength != 0L) {
                    val bodyPack = buffer.clone().readString(mediaCharset)

                    logBody(bodyPack)
                }

                // For gzip the end line shows both sizes, for example 1200 bytes decoded and 300
                // gzipped.
                if (gzippedLength != null) {
                    logger.log("$LOG_END_OUT (${buffer.size}-byte, $gzippedLength-gzipped-$LOG_INFO_BYTE_BODY)")
                } else {
                    logger.log("$LOG_END_OUT (${buffer.size}-$LOG_INFO_BYTE_BODY)")
                }
            } else {
                logger.log("$LOG_END_OUT (encoded body omitted)")
            }
        }
    }

    /**
     * String.contains is case-sensitive, so a key must appear with exactly the stored casing to
     * trigger masking.
     */
    private fun logBody(body: String) {
        if (mPrivateBody.any { body.contains(it) }) {
            logger.log("$LOG_BODY $LOG_VALUE_HIDDEN")
        } else {
            logger.log("$LOG_BODY $body")
        }
    }

    private fun logHeader(headers: Headers, i: Int) {
        // The name is always printed and only the value is masked.
        val value = if (mPrivateHeader.contains(headers.name(i))) LOG_VALUE_HIDDEN else headers.value(i)
        logger.log("$LOG_HEADER ${headers.name(i)}: $value")
    }

    /**
     * Returns false when Content-Encoding is absent, identity or gzip in any case. It returns true
     * for anything else, such as br, which callers treat as a body they cannot print.
     */
    private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        val contentEncoding = headers.get("Content-Encoding") ?: return false

        return !contentEncoding.equals("identity", true) && !contentEncoding.equals("gzip", true)
    }

    /**
     * Copies at most the first 64 bytes without consuming the buffer, and decodes at most 16 code
     * points from them. A non-whitespace ISO control character, or an EOFException while decoding,
     * marks the data as binary. An empty buffer counts as text.
     */
    private fun Buffer.isProbablyUtf8(): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = size.coerceAtMost(64)
            copyTo(prefix, 0, byteCount)
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (_: EOFException) {
            return false
        }
    }

    companion object {
        /**
         * While this is false, the Logger built by getInstance writes nothing; when true,
         * non-empty messages go to Log.d under TAG_LOG.
         */
        private const val DEBUG = false

        private const val TAG_LOG = "HttpLoggingInterceptor"

        private const val CONTENT_TYPE = "Content-Type"
        private const val CONTENT_LENGTH = "Content-Length"
        private const val LOG_INFO_BYTE_BODY = "byte body"
        private const val LOG_BODY = "BODY"
        private const val LOG_HEADER = "HEADER"

        private const val LOG_VALUE_HIDDEN = "<hidden>"
        private const val LOG_DIVIDER_REQ = "========================= REQUEST ========================="
        private const val LOG_DIVIDER_RES = "========================= RESPONSE ========================"
        private const val LOG_DIVIDER_END = "========================= FINISH ========================"

        private const val LOG_START_IN = "[res] <--"
        private const val LOG_END_IN = "[req] --> END"
        private const val LOG_START_OUT = "[req] -->"
        private const val LOG_END_OUT = "[res] <-- END HTTP"

        fun getInstance(): HttpLoggingInterceptor {
            return HttpLoggingInterceptor(
                Logger { message ->
                    if (message.isNotEmpty()) if (DEBUG) Log.d(TAG_LOG, message)
                }
            )
        }
    }

    /**
     * Receives every line the interceptor produces, one call per line.
     */
    fun interface Logger {
        fun log(message: String)
    }
}
