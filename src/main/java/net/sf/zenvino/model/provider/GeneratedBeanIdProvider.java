package net.sf.zenvino.model.provider;

/**
 * The bean id generator that generates unique for this unique ids in format 'generated@20',
 * where 20 is a number (value of sequencer).
 */
public class GeneratedBeanIdProvider implements Provider<String> {

    /**
     * Ids come out as "generated@0", "generated@1" and so on; they are unique only per provider
     * instance.
     */
    private static final String ID_TEMPLATE = "generated@%d";
    private int sequencer = 0;

    /**
     * Generates new id for beans. value takes a sequential value each time
     * @return new bean id
     */
    @Override
    public String provide() {
        // The post-increment makes the first call use 0 before the counter advances.
        return String.format(ID_TEMPLATE, sequencer++);
    }
}
