package com.prinolor.pdl.beans

/**
 * The traces of a shipment, newest first.
 */
data class Process(
    val traces: List<Trace>?
)
