/*
 * Declares six constants naming formatting options, with no fields or methods.
 */
package eu.selmezo.creole;

public enum Format
{
    WIDTH,
    HALIGN_LEFT,
    COLSPAN,
    ROWSPAN,
    BORDERWIDTH,
    TEXTFORMAT;
}
