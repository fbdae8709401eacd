package net.sf.zenvino.example.wrong.none;

import net.sf.zenvino.annotation.Bean;
import net.sf.zenvino.annotation.Inject;

/** Asks by type for a bean that the context does not have. */
@Bean
public class NeedsThread {

    @Inject
    private Thread thread;
}
