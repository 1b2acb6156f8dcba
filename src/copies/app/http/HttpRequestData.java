/*
 * Describes a request by its call, URL, method and attributes.
 */
package app.http;

import app.client.ClientCall;
import app.message.MessageBase;
import app.message.RequestMethod;
import app.message.RequestUrl;
import app.platform.AttrMap;
import app.scope.ContextScope;

import kotlin.coroutines.CoroutineContext;

public interface HttpRequestData extends MessageBase, ContextScope {
    ClientCall getCall();

    RequestUrl getUrl();

    RequestMethod getMethod();

    AttrMap getAttributes();

    /**
     * The request has no coroutine context of its own; it uses the context of the call returned by
     * getCall.
     */
    @Override
    default CoroutineContext getCoroutineContext() {
        return getCall().getCoroutineContext();
    }
}
