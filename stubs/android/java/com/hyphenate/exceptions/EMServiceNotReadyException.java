// Stand-in for the Easemob SDK's EMServiceNotReadyException (not served by any registry): not logged in, or already in a call.
package com.hyphenate.exceptions;

public class EMServiceNotReadyException extends Exception {
}
