/*
 * Inline wrapper around an untyped value; T is never checked against data.
 */
package com.welmetix.utils

@JvmInline
value class TryResult<out T>(val data: Any?)
