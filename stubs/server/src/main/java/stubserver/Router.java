package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Method + path template ("/api/json/1.0/users/{userId}/sales") to handler; trailing slashes are ignored. */
final class Router {
    static final String API = "/api/json/1.0";

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    record Route(String method, String template, Pattern pattern, Handler handler) {
    }

    record Match(Route route, List<String> params) {
    }

    final List<Route> routes = new ArrayList<>();

    Router add(String method, String template, Handler h) {
        String t = normalize(template);
        StringBuilder re = new StringBuilder();
        Matcher m = Pattern.compile("\\{[^}]+}").matcher(t);
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(t.substring(last, m.start()))).append("([^/]+)");
            last = m.end();
        }
        re.append(Pattern.quote(t.substring(last)));
        routes.add(new Route(method, t, Pattern.compile(re.toString()), h));
        return this;
    }

    Router get(String t, Handler h) {
        return add("GET", t, h);
    }

    Router post(String t, Handler h) {
        return add("POST", t, h);
    }

    Router patch(String t, Handler h) {
        return add("PATCH", t, h);
    }

    Router delete(String t, Handler h) {
        return add("DELETE", t, h);
    }

    /** The matching route; null when no path matches; a route with method null when only the method differs. */
    Match find(String method, String path) {
        String p = normalize(path);
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(p);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(method)) continue;
            List<String> params = new ArrayList<>();
            for (int i = 1; i <= m.groupCount(); i++) params.add(m.group(i));
            return new Match(r, params);
        }
        return pathKnown ? new Match(null, List.of()) : null;
    }

    static String normalize(String path) {
        String p = path == null || path.isEmpty() ? "/" : path;
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }
}
