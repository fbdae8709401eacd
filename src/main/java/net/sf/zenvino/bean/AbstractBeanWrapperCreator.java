/*
 * Turns a BeanModel into a BeanWrapper by choosing how to build the instance, resolving its
 * property values and then applying its scope. createWrapper first picks an InstanceProcessor for
 * collection and map models. It then asks the subclass for candidate instantiators, keeps those
 * whose parameter count matches the ordered constructor arguments and whose arguments parse, and
 * takes the one with the lowest summed type-compliance weight. Property values are parsed once up
 * front; a singleton is built, injected and initialised at once, while a prototype receives the
 * instantiator and parsed properties to use later. Any failure is rethrown as
 * BeanCreationException carrying the bean id.
 */
package net.sf.zenvino.bean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import net.sf.zenvino.bean.instantiation.CollectionInstanceProcessor;
import net.sf.zenvino.bean.instantiation.InstanceProcessor;
import net.sf.zenvino.bean.instantiation.Instantiator;
import net.sf.zenvino.bean.instantiation.InstantiatorWrapper;
import net.sf.zenvino.bean.instantiation.MapProcessor;
import net.sf.zenvino.bean.param.AccessorWrapper;
import net.sf.zenvino.bean.param.FieldAccessorWrapper;
import net.sf.zenvino.bean.param.ParameterWrapper;
import net.sf.zenvino.bean.param.SetterAccessorWrapper;
import net.sf.zenvino.bean.param.ValueParserFactory;
import net.sf.zenvino.bean.wrapper.BeanWrapper;
import net.sf.zenvino.bean.wrapper.PrototypeBeanWrapper;
import net.sf.zenvino.bean.wrapper.SingletonBeanWrapper;
import net.sf.zenvino.exception.BeanCreationException;
import net.sf.zenvino.model.beans.BeanModel;
import net.sf.zenvino.model.beans.CollectionModel;
import net.sf.zenvino.model.beans.ConstructorArgumentModel;
import net.sf.zenvino.model.beans.MapModel;
import net.sf.zenvino.model.beans.PropertyAccessType;
import net.sf.zenvino.model.beans.PropertyModel;
import net.sf.zenvino.model.beans.ReferenceKey;
import net.sf.zenvino.model.beans.ScopeType;
import net.sf.zenvino.resource.ResourceProvider;
import net.sf.zenvino.util.BeanUtils;

/**
 * Subclasses supply only the candidate instantiators and the exception used when none of them
 * fits; the scoring and scope handling live here.
 */
public abstract class AbstractBeanWrapperCreator implements BeanWrapperCreator {

    private final BeanModel beanModel;
    /**
     * Beans known by reference key; handed to every value parser and processor so references to
     * other beans can be resolved, and read by subclasses through getBeans.
     */
    private final Map<ReferenceKey, BeanWrapper> beans;
    private final ResourceProvider resourceProvider;


    protected AbstractBeanWrapperCreator(BeanModel beanModel, Map<ReferenceKey, BeanWrapper> beans, ResourceProvider resourceProvider) {
        this.beanModel = beanModel;
        this.beans = beans;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Candidates to build the instance from, in the order they are tried; the base class filters
     * them by argument count and by whether their arguments parse.
     */
    protected abstract List<InstantiatorWrapper> getInstantiatorWrappers();

    /**
     * Returned rather than thrown, so getInstantiator can throw it once no candidate is left.
     */
    protected abstract Exception getNoInstantiatorFoundException();

    public BeanWrapper createWrapper() {

        try {

            // The processor must exist before the instantiator is chosen, because the winning
            // candidate is bound to it.
            InstanceProcessor instanceProcessor = getInstanceProcessor();
            Instantiator instantiator = getInstantiator(instanceProcessor);
            // Parsed before the scope branch so a prototype reuses these same parsed values for
            // every instance it makes.
            List<Pair<AccessorWrapper, ParameterWrapper>> properties = getProperties();
            String initMethod = beanModel.getInitMethod();


            // Singleton: build, inject, then call the init method, in that order, so the init
            // method sees the injected values.
            if (beanModel.getScope() == ScopeType.SINGLE_TONE) {
                Object beanInstance = instantiator.newInstance();
                BeanUtils.injectBeanProperties(beanInstance, properties);
                if (initMethod != null) {
                    BeanUtils.callInitMethod(beanInstance, initMethod);
                }
                return new SingletonBeanWrapper(beanInstance);

            } else if (beanModel.getScope() == ScopeType.PROTOTYPE) {
                return new PrototypeBeanWrapper(beanModel, instantiator, properties);

            } else {
                throw new IllegalArgumentException(String.format("Not supported scope value %s for bean with id = %s",
                        beanModel.getScope(), beanModel.getKey().getId()));
            }

        } catch (Exception e) {
            // Also wraps the unsupported-scope exception above, so callers only ever see
            // BeanCreationException.
            throw new BeanCreationException(beanModel.getKey().getId(), e.getMessage(), e);
        }
    }

    /**
     * Collection and map models get a processor bound to the model, the beans and the resources;
     * every other model gets InstanceProcessor.EMPTY_PROCESSOR.
     */
    private InstanceProcessor getInstanceProcessor() {
        if (beanModel instanceof CollectionModel) {
            return new CollectionInstanceProcessor((CollectionModel) beanModel, getBeans(), resourceProvider);
        }

        if (beanModel instanceof MapModel) {
            return new MapProcessor((MapModel) beanModel, getBeans(), resourceProvider);
        }

        return InstanceProcessor.EMPTY_PROCESSOR;
    }


    protected Instantiator getInstantiator(InstanceProcessor instanceProcessor) throws Exception {

        final List<InstantiatorWrapper> instantiatorWrappers = getInstantiatorWrappers();
        final List<ConstructorArgumentModel> constructorArguments = getSortedConstructorArguments();
        // Ordered by weight alone, so a later candidate with the same total is not added and the
        // earliest one in list order wins a tie.
        final SortedSet<InstantiatorWrapperWithWeight> compliantInstantiatorWrappersWithWeight = new TreeSet<InstantiatorWrapperWithWeight>();
        for (InstantiatorWrapper instantiatorWrapper : instantiatorWrappers) {

            final Class<?>[] types = instantiatorWrapper.getArgumentTypes();
            // Candidates whose parameter count differs from the number of declared arguments are
            // skipped without trying to parse.
            if (constructorArguments.size() == types.length) {
                // A candidate whose arguments fail to parse or whose declared types don't fit is
                // dropped quietly; only an empty result surfaces, as the subclass exception.
                try {
                    compliantInstantiatorWrappersWithWeight.
                            add(parseConstructorArguments(instantiatorWrapper, constructorArguments, types, getBeans()));
                } catch (Exception ignored) {
                }
            }
        }
        if (compliantInstantiatorWrappersWithWeight.isEmpty()) {
            throw getNoInstantiatorFoundException();
        }
        // The first element has the lowest total weight, the closest type match; its already
        // parsed arguments are reused.
        return compliantInstantiatorWrappersWithWeight.iterator().next().getInstantiator(instanceProcessor);
    }

    protected BeanModel getBeanModel() {
        return beanModel;
    }

    protected Map<ReferenceKey, BeanWrapper> getBeans() {
        return beans;
    }

    private List<Pair<AccessorWrapper, ParameterWrapper>> getProperties() throws Exception {

        List<Pair<AccessorWrapper, ParameterWrapper>> properties = new ArrayList<Pair<AccessorWrapper, ParameterWrapper>>();
        Map<String, PropertyModel> propertyModels = beanModel.getProperties();
        // A bean made by a factory bean may have no class, and then no properties to set.
        Map<String, Method> setters = propertyModels.isEmpty() ? Collections.<String, Method>emptyMap()
                : BeanUtils.getSetters(beanModel.getBeanClass());
        // Each property resolves to an accessor plus the type its value must be parsed to.
        for (Map.Entry<String, PropertyModel> propertyModelEntry : propertyModels.entrySet()) {

            PropertyModel propertyModel = propertyModelEntry.getValue();
            AccessorWrapper accessorWrapper;
            Class<?> propertyType;

            // Setter access: the value is parsed to the setter's first parameter type.
            if (propertyModel.getAccessType() == PropertyAccessType.PROPERTY) {
                Method setter = setters.get(propertyModel.getName());
                propertyType = setter.getParameterTypes()[0];
                accessorWrapper = new SetterAccessorWrapper(setter);

            } else if (propertyModel.getAccessType() == PropertyAccessType.FIELD) {
                // getDeclaredField finds only fields declared on the bean class itself, not
                // inherited ones; a missing one throws NoSuchFieldException, which createWrapper
                // wraps.
                Field field = beanModel.getBeanClass().getDeclaredField(propertyModel.getName());
                propertyType = field.getType();
                accessorWrapper = new FieldAccessorWrapper(field);

            } else {
                throw new IllegalAccessException("Illegal accessor type: " + propertyModel.getAccessType());
            }

            properties.add(new Pair<AccessorWrapper, ParameterWrapper>(accessorWrapper,
                    ValueParserFactory.getValueParser(propertyModel.getValue(), propertyType, beans, resourceProvider).parse()));
        }

        return properties;
    }


    /**
     * Returns the declared arguments in use order. Either all indexes are set or none is; with
     * none, the declared order is kept. With indexes, they must read 1, 2, 3 and so on after
     * sorting: 2, 1, 3 becomes 1, 2, 3, while 2, 3 fails the start check and 1, 3 fails the step
     * check.
     */
    private List<ConstructorArgumentModel> getSortedConstructorArguments() {

        List<ConstructorArgumentModel> constructorArguments = getBeanModel().getConstructorArguments();

        boolean oneIndexIsSet = false;
        boolean oneIndexIsNotSet = false;
        for (ConstructorArgumentModel constructorArgument : constructorArguments) {
            if (constructorArgument.getIndex() != null) {
                oneIndexIsSet = true;
            } else {
                oneIndexIsNotSet = true;
            }
        }

        if (oneIndexIsSet && oneIndexIsNotSet) {
            throw new IllegalStateException("all indexes should be set");
        }

        // Getting past this means at least one index is set, so the list has an element for the
        // first-element check below.
        if (!oneIndexIsSet) {
            return constructorArguments;
        }

        // Sorted as a copy so the model's own list keeps its order.
        List<ConstructorArgumentModel> sortedConstructorArguments = new ArrayList<ConstructorArgumentModel>(constructorArguments);
        Collections.sort(sortedConstructorArguments, new Comparator<ConstructorArgumentModel>() {
            public int compare(ConstructorArgumentModel o1, ConstructorArgumentModel o2) {
                return o1.getIndex().compareTo(o2.getIndex());
            }
        });
        if (sortedConstructorArguments.iterator().next().getIndex() != 1) {
            throw new IllegalStateException("indexing of constructor arguments should start from 1");
        }
        if (sortedConstructorArguments.size() <= 1) {
            return sortedConstructorArguments;
        } else {
            for (int i = 1; i < sortedConstructorArguments.size(); i++) {
                if (sortedConstructorArguments.get(i).getIndex() - sortedConstructorArguments.get(i - 1).getIndex() != 1) {
                    throw new IllegalStateException("not consistent indexing of constructor arguments");
                }
            }
            return sortedConstructorArguments;
        }
    }


    /**
     * Scores one candidate position by position and parses each value. An argument with no
     * declared type weighs EQUALS, 0, and is parsed to the candidate's parameter type; a typed
     * argument is weighed against that parameter and, if it fits, parsed to its own declared type.
     * Example: scores of EQUALS_WRAPPERS and ASSIGNABLE_FROM total 1 + 2 = 3, which loses to a
     * candidate scoring 0 + 2 = 2.
     */
    private InstantiatorWrapperWithWeight parseConstructorArguments(InstantiatorWrapper instantiatorWrapper,
                                                                    List<ConstructorArgumentModel> argumentModels,
                                                                    Class<?>[] instantiatorTypes,
                                                                    Map<ReferenceKey, BeanWrapper> beans) {

        List<ParameterWrapper> parsedArguments = new ArrayList<ParameterWrapper>();
        int summaryComplianceWeight = 0;
        for (int i = 0; i < argumentModels.size(); i++) {

            ConstructorArgumentModel argumentModel = argumentModels.get(i);

            Class<?> typeToUse = instantiatorTypes[i];
            ComplianceWeight complianceWeight = ComplianceWeight.EQUALS;

            if (argumentModel.getType() != null) {
                complianceWeight = getComplianceWeight(instantiatorTypes[i], argumentModel.getType());
                // A non-assignable type rejects the whole candidate; getInstantiator catches the
                // exception and moves on.
                if (complianceWeight == ComplianceWeight.NON_ASSIGNABLE) {
                    throw new IllegalArgumentException(String.format("Type %s of constructor argument with index %d is not assignable form of %s",
                            argumentModel.getType(), i + 1, instantiatorTypes[i]));
                } else {
                    typeToUse = argumentModel.getType();
                }
            }

            summaryComplianceWeight += complianceWeight.getWeight();
            parsedArguments.add(ValueParserFactory.getValueParser(argumentModel.getValue(), typeToUse, beans, resourceProvider).parse());
        }
        return new InstantiatorWrapperWithWeight(instantiatorWrapper, summaryComplianceWeight, parsedArguments);
    }

    /**
     * Checks run from closest to loosest: exact class, then the same class after both are mapped
     * through getWrapperForPrimitiveType, then assignability of the mapped types.
     */
    private ComplianceWeight getComplianceWeight(Class<?> instantiatorType, Class<?> argumentModelType) {

        if (instantiatorType.equals(argumentModelType)) {
            return ComplianceWeight.EQUALS;
        }
        if (BeanUtils.getWrapperForPrimitiveType(instantiatorType).equals(BeanUtils.getWrapperForPrimitiveType(argumentModelType))) {
            return ComplianceWeight.EQUALS_WRAPPERS;
        }
        if (BeanUtils.getWrapperForPrimitiveType(instantiatorType).isAssignableFrom(BeanUtils.getWrapperForPrimitiveType(argumentModelType))) {
            return ComplianceWeight.ASSIGNABLE_FROM;
        }
        return ComplianceWeight.NON_ASSIGNABLE;
    }


    /**
     * Cost of one parameter match, where lower is closer. NON_ASSIGNABLE never enters a sum,
     * because that case throws before summing.
     */
    private enum ComplianceWeight {

        EQUALS(0),
        EQUALS_WRAPPERS(1),
        ASSIGNABLE_FROM(2),
        NON_ASSIGNABLE(Integer.MAX_VALUE);

        private final int weight;

        private ComplianceWeight(int weight) {
            this.weight = weight;
        }

        public int getWeight() {
            return weight;
        }
    }

    /**
     * A scored candidate kept together with the arguments parsed while scoring it, so the winner
     * is not parsed again.
     */
    private class InstantiatorWrapperWithWeight implements Comparable<InstantiatorWrapperWithWeight> {

        private final InstantiatorWrapper instantiatorWrapper;
        private final int complianceWeight;
        private final List<ParameterWrapper> parameterWrappers;


        public InstantiatorWrapperWithWeight(InstantiatorWrapper instantiatorWrapper, int complianceWeight, List<ParameterWrapper> parameterWrappers) {
            this.instantiatorWrapper = instantiatorWrapper;
            this.complianceWeight = complianceWeight;
            this.parameterWrappers = parameterWrappers;
        }


        public Instantiator getInstantiator(InstanceProcessor instanceProcessor) {
            return instantiatorWrapper.getInstantiator(parameterWrappers, instanceProcessor);
        }

        /**
         * Ascending weight, which puts the best match first in the TreeSet.
         */
        public int compareTo(InstantiatorWrapperWithWeight o) {
            return Integer.valueOf(complianceWeight).compareTo(o.complianceWeight);
        }
    }
}
