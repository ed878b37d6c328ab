/*
 * Declares an empty final class with no fields or methods.
 */
package com.prinolor.pdl.http;

public final class BaseResult {
}
