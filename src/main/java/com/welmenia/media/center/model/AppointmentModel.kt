/*
 * Appointment list payload; every field is nullable, defaulting to null.
 */
package com.welmenia.media.center.model

/**
 * 我的预约
 */
data class AppointmentModel(val records: List<Record>? = null) {

    data class Record(val id: String? = null, val title: String? = null)
}
