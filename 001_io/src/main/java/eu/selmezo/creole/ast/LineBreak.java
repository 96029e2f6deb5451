/*
 * A line-break node for the element tree that passes itself to a visitor and carries a flag
 * marking it as a page break.
 */
package eu.selmezo.creole.ast;

import eu.selmezo.creole.Visitor;

public class LineBreak
    extends BaseElement
{
    /**
     * Defaults to false, so a break is a plain line break unless set.
     */
    private boolean pageBreak;

    @Override
    public void accept( Visitor visitor )
    {
        visitor.visit( this );
    }

    public boolean isPageBreak()
    {
        return pageBreak;
    }

    public void setPageBreak( boolean pageBreak )
    {
        this.pageBreak = pageBreak;
    }

}
