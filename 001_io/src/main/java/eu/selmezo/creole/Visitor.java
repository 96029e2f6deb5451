/*
 * Callback that an element's accept method calls with itself; only line breaks are handled.
 */
package eu.selmezo.creole;

import eu.selmezo.creole.ast.LineBreak;

public interface Visitor
{
    void visit( LineBreak lineBreak );
}
