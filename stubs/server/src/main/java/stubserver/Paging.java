package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Cursor paging: page[cursor] is the offset, page[size] the page length. links.next holds exactly
 * one '=' because the app keeps only what follows the first '=' as the next cursor.
 */
final class Paging {
    private Paging() {
    }

    record Page<T>(List<T> items, JsonObject links) {
    }

    static <T> Page<T> page(Req q, Store s, List<T> all, String path, int defaultSize) {
        int size = q.qInt("page[size]", defaultSize);
        if (size < 1 || size > 100) throw ApiError.badRequest("page[size] должен быть от 1 до 100");
        int offset;
        if (q.q("page[cursor]") != null) {
            offset = q.qInt("page[cursor]", 0);
        } else if (q.query.containsKey("page[cursor]")) {
            // An empty cursor: the app asks with one once links.next is gone; it is past the end.
            offset = all.size();
        } else {
            offset = (q.qInt("page[number]", 1) - 1) * size;
        }
        if (offset < 0) throw ApiError.badRequest("Неверный курсор страницы");
        List<T> items = all.subList(Math.min(offset, all.size()), Math.min(offset + size, all.size()));
        String url = s.base + path;
        JsonObject links = J.obj("self", offset == 0 ? url : url + "?page[cursor]=" + offset);
        if (offset + size < all.size()) links.addProperty("next", url + "?page[cursor]=" + (offset + size));
        if (offset > 0) links.addProperty("prev", url + "?page[cursor]=" + Math.max(0, offset - size));
        return new Page<>(items, links);
    }
}
