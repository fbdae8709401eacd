package net.sf.zenvino.example.wrong.several;

import net.sf.zenvino.annotation.Bean;
import net.sf.zenvino.annotation.Inject;
import net.sf.zenvino.example.Item;

/** Asks by type for an Item, of which the example context has several. */
@Bean
public class NeedsItem {

    @Inject
    private Item item;
}
