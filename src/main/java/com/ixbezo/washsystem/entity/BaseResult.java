/*
 * Base type for the response objects in this package. It is `Serializable` and holds the server's
 * result status in `result`, which subclasses such as `BaseStorage` extend with a typed `data`
 * payload.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;

public class BaseResult implements Serializable {
    public ResultEntity result;
}
