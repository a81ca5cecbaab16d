// Stand-in for the maker's action routing (com.velviria.core.action.handler): an action names what to open and the app's MessageHandler opens it.
package com.velviria.core.action.handler;

/** The base an app extends to route actions its own way. */
public class DefaultActionHandler extends DefaultMessageHandler {
}
