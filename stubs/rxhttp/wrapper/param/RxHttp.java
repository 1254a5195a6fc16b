// Stand-in for the rxhttp library's generated RxHttp entry class: requests to the app's server.
package rxhttp.wrapper.param;

public class RxHttp {

    /** A form POST to url (relative to the server base URL, see RxHttpFormParam). */
    public static RxHttpFormParam postForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(formatArgs.length == 0 ? url : String.format(url, formatArgs));
    }
}
