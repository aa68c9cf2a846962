/*
 * Mutable holder of process types grouped by string key, plus an optional string parameter map.
 */
package process;

import com.ixbezo.washsystem.entity.ProcessTypeEntity;

import java.util.ArrayList;
import java.util.HashMap;

public class ProcessHandlerHolder {
    public final HashMap<String, ArrayList<ProcessTypeEntity>> typeMap = new HashMap<>();
    public HashMap<String, String> params;
}
