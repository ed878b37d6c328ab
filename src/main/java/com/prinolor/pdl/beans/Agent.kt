/*
 * Immutable record holding twelve values, with generated equality, copy and toString; times stay
 * plain strings here.
 */
package com.prinolor.pdl.beans

data class Agent(
    val className: String,
    val createTime: String,
    val data: String,
    val editTime: String,
    val enable: Boolean,
    val externalId: String,
    val id: Int,
    val identification: Int,
    val language: String,
    val priority: Int,
    val source: String,
    val version: Int
)
