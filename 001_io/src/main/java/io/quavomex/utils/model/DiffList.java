/*
 * An ArrayList of Diff entries, serializable through ArrayList, adding no behaviour.
 */
package io.quavomex.utils.model;

import java.util.ArrayList;

public class DiffList extends ArrayList<Diff> {
  /** serialVersionUID */
  private static final long serialVersionUID = 1L;
}
