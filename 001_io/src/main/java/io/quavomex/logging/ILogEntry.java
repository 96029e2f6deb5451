/*
 * Empty marker interface with no methods, so implementing it adds only a type.
 */
package io.quavomex.logging;

public interface ILogEntry {

}
