/*
 * Converts GraphQL FAQ entries into FaqItem records, keeping input order. Each record copies id,
 * title, body, view order and index, and gets its own new FaqCategory built from the nested
 * category's id, name and view order.
 */
package app.mapper;

import app.faq2.FaqCategory;
import app.faq2.FaqItem;
import graphql.PassManager;

import java.util.ArrayList;
import java.util.List;

public class TicketMapper {
    public List<FaqItem> mapAll(List<PassManager.Faq> items) {
        List<FaqItem> rec = new ArrayList<>();
        for (PassManager.Faq item : items) {
            rec.add(toRecord(item));
        }
        return rec;
    }

    public FaqItem toRecord(PassManager.Faq item) {
        return new FaqItem(item.getId(), item.getTitle(), item.getBody(), item.getViewOrder(),
                new FaqCategory(item.getFaqCategory().getId(), item.getFaqCategory().getName(),
                        item.getFaqCategory().getViewOrder()), item.getIndex());
    }
}
