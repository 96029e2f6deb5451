/*
 * An ArrayList of CommandEntry items whose no-argument constructor starts it empty.
 */
package io.quavomex.utils.model.commands;

import java.util.ArrayList;

public class CommandsList extends ArrayList<CommandEntry> {

  /** serialVersionUID */
  private static final long serialVersionUID = 1L;

  public CommandsList() {
    super();
  }

}
