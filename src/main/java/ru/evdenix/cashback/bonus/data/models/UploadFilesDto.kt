/*
 * Upload response: a non-null list of File entries and an integer result.
 */
package ru.evdenix.cashback.bonus.data.models

class UploadFilesDto(
    val files: List<File>,
    val result: Int

    )
