/*
 * Abstract root of the tree elements; each subclass hands itself to a Visitor.
 */
package eu.selmezo.creole.ast;

import eu.selmezo.creole.Visitor;

public abstract class BaseElement
{
    public abstract void accept( Visitor visitor );
}
