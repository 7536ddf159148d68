/*
 * Stand-in for the game engine's Lua bridge: each call that would reach a script function is kept
 * in order, as "<luaFunctionId> <value>", for a test or the example to read.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
    public static final List<String> calls = new ArrayList<String>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        calls.add(luaFunctionId + " " + value);
        return 0;
    }
}
