/*
 * Holds one activity record as plain values, all read-only except the reassignable product. Only
 * attends, clustersNum, salesVolume and product may be null, and launches is typed Any, so it
 * accepts any value.
 */
package com.prinolor.pdl.beans

data class ActivityInfo(
    val attends: List<Attend>?,
    val clustersNum: Int?,
    val beginTime: String,
    val cover: String,
    val createTime: String,
    val editTime: String,
    val enable: Boolean,
    val endTime: String,
    val externalId: String,
    val finishTime: String,
    val group: Group,
    val id: Int,
    val language: String,
    val launches: Any,
    val operatorId: Int,
    val phase: String,
    val priority: Int,
    val salesVolume: String?,
    val speed: Double,
    val status: String,
    val tag: String,
    val type: String,
    val userNumber: Int,
    val version: Int,
    val video: String,
    var product: Product?
)
