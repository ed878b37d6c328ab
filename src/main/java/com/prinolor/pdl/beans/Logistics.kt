/*
 * Holds one consignee delivery record as an immutable value, pairing the recipient's name, phone,
 * address and coordinates with its Express and an optional Order and Process.
 */
package com.prinolor.pdl.beans

/**
 * Fields typed Any accept any non-null value of unchecked type, so readers must cast them; only
 * order, orderLogistics and process allow null.
 */
data class Logistics (
	val addressConsignee : String,
	val countyId : Int,
	val createTime : String,
	val defaultConsignee : Boolean,
	val deliveryTime : Any,
	val detailedAddress : String,
	val editTime : String,
	val enable : Boolean,
	val express : Express,
	val externalId : Any,
	val id : Int,
	val info : Any,
	val order : Order?,
	val language : String,
	val latitudeConsignee : Int,
	val longitudeConsignee : Int,
	val nameConsignee : String,
	val orderLogistics : String?,
	val phoneConsignee : String,
	val priority : Int,
	val process: Process?,
	val receiveTime : Any,
	val version : Int
)
