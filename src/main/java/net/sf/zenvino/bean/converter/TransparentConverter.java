/*
 * Returns the value as is; the unchecked cast never fails here.
 */
package net.sf.zenvino.bean.converter;

public class TransparentConverter<FROM, TO> implements Converter<FROM, TO> {

    @Override
    public TO convert(final FROM value) {
        return (TO) value;
    }

}
