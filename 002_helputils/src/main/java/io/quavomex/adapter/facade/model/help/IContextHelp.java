package io.quavomex.adapter.facade.model.help;

/**
 * implemented by the callers that offer a help page
 */
public interface IContextHelp
{
    Help getHelp();
}
