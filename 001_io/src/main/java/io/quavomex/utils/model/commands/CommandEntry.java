/*
 * Empty class with no fields or methods; instances carry only their type.
 */
package io.quavomex.utils.model.commands;

public class CommandEntry {

}
