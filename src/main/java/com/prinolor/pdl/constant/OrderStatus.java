/*
 * Order states; MenuOfOrder shortcuts map to four of them.
 */
package com.prinolor.pdl.constant;

public enum OrderStatus {
    ALL,
    WAIT_PAYMENT,
    PAYMENT,
    TO_BE_RECEIVED,
    TO_BE_EVALUATED,
    CANCEL,
    COMPILE,
    DELIVER;
}
