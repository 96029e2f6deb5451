/*
 * Contract for a serializable resource that carries a name, a landing URL with a separate user-tag
 * variant, a list of log entries and a success flag.
 */
package io.quavomex.utils.model;

import io.quavomex.logging.ILogEntry;

import java.io.Serializable;
import java.util.List;

public interface IResource extends Serializable {

  public void addLogEntry(ILogEntry logEntry);

  public List<ILogEntry> getLogEntries();

  public void setLogEntries(List<ILogEntry> logEntries);

  /**
   * Boxed Boolean, so an implementation may return null besides true or false.
   */
  public Boolean isSuccess();

  public void setSuccess(Boolean success);

  /** landing url */
  public String getItemUrl();

  /** landing url USER tag */
  public String getItemUrlUser();

  /** name */
  public String getName();

  public void setItemUrl(String url);

  public void setItemUrlUser(String urlUser);

  public void setName(String name);

}
