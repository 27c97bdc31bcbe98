package com.vellenor;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The call handlers of this game process, by handler name: what its IGameService and the bus
 * answer.
 */
public final class GameCallHandlers implements CallHandler {
    public static final GameCallHandlers INSTANCE = new GameCallHandlers();

    public final Map<String, AbHandler> handlers = new ConcurrentHashMap<>();

    private GameCallHandlers() {
        // The server's GAME_IPC message goes to the handler it names, with its method and bundle.
        handlers.put("GAME_IPC", (method, extras) -> call(extras.getString("KEY_HANDLER_NAME"), extras.getString("KEY_METHOD_NAME"), extras));
    }

    @Override
    public Bundle call(String handlerName, String method, Bundle extras) {
        // An unknown handler answers null, as the server's and main's dispatchers do.
        AbHandler handler = handlers.get(handlerName);
        return handler != null ? handler.handle(method, extras) : null;
    }
}
