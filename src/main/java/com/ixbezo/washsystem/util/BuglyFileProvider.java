/*
 * An empty FileProvider subclass that inherits all androidx FileProvider behavior unchanged.
 */
package com.ixbezo.washsystem.util;

import androidx.core.content.FileProvider;

public class BuglyFileProvider  extends FileProvider {
}
