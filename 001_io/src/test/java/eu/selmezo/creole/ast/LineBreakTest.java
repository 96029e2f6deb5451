/*
 * Checks that accept passes each break to the visitor in order, so a plain break records line and
 * a page break records page.
 */
package eu.selmezo.creole.ast;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class LineBreakTest
{
    @Test
    void lineBreak()
    {
        LineBreak pageBreak = new LineBreak();
        pageBreak.setPageBreak( true );
        List<String> visited = new ArrayList<>();
        for ( LineBreak lineBreak : List.of( new LineBreak(), pageBreak ) )
        {
            // A lambda serves as the Visitor because the interface has one abstract method.
            lineBreak.accept( visitedBreak -> visited.add( visitedBreak.isPageBreak() ? "page" : "line" ) );
        }
        assertEquals( List.of( "line", "page" ), visited );
    }
}
