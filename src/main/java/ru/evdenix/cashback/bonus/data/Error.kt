/*
 * Holds an error code, title and detail; the no-argument constructor fills all three with empty
 * strings.
 */
package ru.evdenix.cashback.bonus.data

class Error {
    val detail: String?
    val title: String?
    val code: String?

    constructor(code: String?, title: String?, detail: String?) {
        this.code = code
        this.title = title
        this.detail = detail
    }

    constructor() {
        code = ""
        title = ""
        detail = ""
    }
}
