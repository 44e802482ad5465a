// Stand-in for the Easemob SDK's EMNoActiveCallException (not served by any registry).
package com.hyphenate.exceptions;

public class EMNoActiveCallException extends Exception {
}
