/*
 * Static helpers the bean container relies on for reflection and model walking. Parameter and
 * property wrappers are unwrapped or applied to a bean instance, and a named public no-argument
 * init method is invoked by reflection. Resource id maps are built by scanning the nested classes
 * of an R-style class, and setter maps by turning public method names into property names. Bean
 * models are searched for the single bean of a required type and walked for every ReferenceKey
 * they depend on, while a small helper splits comma-separated configuration lists.
 */
package net.sf.zenvino.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.zenvino.bean.Pair;
import net.sf.zenvino.bean.param.AccessorWrapper;
import net.sf.zenvino.bean.param.ParameterWrapper;
import net.sf.zenvino.exception.BeanNotFoundException;
import net.sf.zenvino.exception.DependencyInjectionException;
import net.sf.zenvino.exception.ResourceLoadingException;
import net.sf.zenvino.model.beans.AbstractParameterModel;
import net.sf.zenvino.model.beans.BeanModel;
import net.sf.zenvino.model.beans.BeanType;
import net.sf.zenvino.model.beans.CollectionModel;
import net.sf.zenvino.model.beans.EntryModel;
import net.sf.zenvino.model.beans.MapModel;
import net.sf.zenvino.model.beans.ReferenceKey;
import net.sf.zenvino.model.beans.ValueModel;

/**
 * The bean utility class
 */
public class BeanUtils {

    /**
     * Used only for its length, to cut "set" off setter names.
     */
    private static final String SETTER_START = "set";
    /**
     * Shared result for null or empty input, so callers always get a non-null array.
     */
    private static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
    /**
     * Maps each of the eight primitive types to its wrapper class.
     */
    private static final Map<Class<?>, Class<?>> types;

    static {
        types = new HashMap<Class<?>, Class<?>>();
        types.put(boolean.class, Boolean.class);
        types.put(byte.class, Byte.class);
        types.put(short.class, Short.class);
        types.put(int.class, Integer.class);
        types.put(long.class, Long.class);
        types.put(float.class, Float.class);
        types.put(double.class, Double.class);
        types.put(char.class, Character.class);
    }

    /**
     * Prevents instantiation; all members are static.
     */
    private BeanUtils() {}

    /**
     * Unwrapps paraemters from ParameterWrapper objects and collects
     * all of them in array
     *
     * @param wrappedParameters wrapped parameters to unwrap
     * @return array of parameter values
     */
    public static Object[] unwrapParameters(List<ParameterWrapper> wrappedParameters){
        // Null and empty lists both yield the shared empty array.
        if(wrappedParameters == null || wrappedParameters.isEmpty()){
            return EMPTY_OBJECT_ARRAY;
        }

        Object [] parameters = new Object[wrappedParameters.size()];
        for(int i = 0; i < wrappedParameters.size(); i++){
            // Values are read in list order, so array index i matches list position i.
            parameters[i] = wrappedParameters.get(i).getValue();
        }

        return parameters;
    }

    /**
     * Applies each accessor and value pair to the bean in list order; the first exception stops
     * the remaining pairs and propagates.
     */
    public static void injectBeanProperties(Object beanInstance, List<Pair<AccessorWrapper, ParameterWrapper>> beanProperties)
            throws Exception {
        for(Pair<AccessorWrapper, ParameterWrapper> entry : beanProperties){
            AccessorWrapper accessorWrapper = entry.getFirst();
            ParameterWrapper parameterWrapper = entry.getSecond();
            accessorWrapper.set(beanInstance, parameterWrapper.getValue());
        }
    }

    /**
     * getMethod finds only public no-argument methods, inherited ones included; a missing name
     * throws NoSuchMethodException, and an exception thrown by the method arrives wrapped in
     * InvocationTargetException.
     */
    public static void callInitMethod(Object beanInstance, String initMethod) throws Exception {
        Method method = beanInstance.getClass().getMethod(initMethod);
        method.invoke(beanInstance);
    }

    /**
     * Returns wrapper class for provided primitive type or passed type if it is
     * already non-primitive
     *
     * @param type type to get non-primitive type
     * @return non-primitive type
     */
    public static Class<?> getWrapperForPrimitiveType(Class<?> type){
        // Example: int.class gives Integer.class, while String.class is returned unchanged.
        if(type.isPrimitive()){
            return types.get(type);
        }

        return type;
    }

    /**
     * Scans the nested classes of the provided resource class and returns
     * all of their static int fields as full path to id pairs.
     * @param resourceClassName class name
     * @param prefixForCopies prefix that is additionally stripped from matching paths,
     *                        so that ids can also be written just as 'string.default_name'
     * @return resource scan result
     */
    public static Map<String, Integer> getResourceIdFields(String resourceClassName, String prefixForCopies) {
        // Loads the class by name and reads every static int field of its nested classes with
        // getInt(null); other fields, e.g. int arrays, are skipped. Any failure, such as
        // ClassNotFoundException for an absent class, is rethrown as ResourceLoadingException.
        try {
            Map<String, Integer> fieldsMap = new HashMap<String, Integer>();

            Class<?> resourceClass = Class.forName(resourceClassName);
            for (Class<?> subClass : resourceClass.getDeclaredClasses()) {
                String subClassName = subClass.getSimpleName();
                // Built from the simple nested class name, e.g. "com.example.R" and "string" give
                // "com.example.R.string.".
                String subClassPath = resourceClassName + "." + subClassName + ".";
                for (Field field : subClass.getDeclaredFields()) {
                    if (field.getType().equals(int.class) && Modifier.isStatic(field.getModifiers())) {
                        String fieldPath = subClassPath + field.getName();
                        Integer fieldValue = field.getInt(null);
                        fieldsMap.put(fieldPath, fieldValue);

                        // With prefix "com.example.", "com.example.R.string.app_name" is also
                        // stored as "R.string.app_name"; classes outside the prefix keep only
                        // their full path.
                        if(fieldPath.startsWith(prefixForCopies)){
                            fieldsMap.put(fieldPath.substring(prefixForCopies.length()), fieldValue);
                        }
                    }
                }
            }

            return fieldsMap;

        } catch (Exception e) {
            throw new ResourceLoadingException("Error loading resources. Reason: " + e, e);
        }
    }

    /**
     * Scans public methods, inherited ones included, whose name is "set" plus an uppercase letter
     * and which take exactly one parameter. When overloads share a name, the one met later in
     * getMethods order, which is unspecified, replaces the earlier entry.
     */
    public static Map<String, Method> getSetters(Class<?> beanClass) {
        Map<String, Method> setters = new HashMap<String, Method>();
        for(Method method: beanClass.getMethods()){
            String methodName = method.getName();
            if(!methodName.matches("^set[A-Z].*") || method.getParameterTypes().length != 1){
                continue;
            }

            String propertyName = methodName.substring(SETTER_START.length());
            boolean needToDecapitalize = true;
            // Two leading capitals keep their case: "setURL" gives "URL", while "setName" gives
            // "name" and "setX" gives "x".
            if(propertyName.length() > 1 && Character.isUpperCase(propertyName.charAt(0)) &&
                    Character.isUpperCase(propertyName.charAt(1)))
            {
                needToDecapitalize = false;
            }

            if(needToDecapitalize){
                propertyName = Character.toLowerCase(propertyName.charAt(0)) + propertyName.substring(1);
            }
            setters.put(propertyName, method);
        }

        return setters;
    }

    /**
     * Returns the only bean whose class can be assigned to requiredType. No match throws
     * BeanNotFoundException, and two or more throw DependencyInjectionException, so the whole
     * input is always scanned before deciding.
     */
    public static <T extends BeanType> T getBeansWithType(Class<?> requiredType, Collection<T> input) {
        List<T> result = new ArrayList<T>();
        for(T bean: input){
            if(requiredType.isAssignableFrom(bean.getBeanClass())){
                result.add(bean);
            }
        }

        if(result.isEmpty()){
            throw new BeanNotFoundException(String.format("No bean with type = %s found", requiredType));
        }

        if(result.size() > 1){
            throw new DependencyInjectionException(
                     String.format("Found more than one bean that is assignable from %s type. " +
                             "Please use id to specify what bean should be use", requiredType));
        }

        return result.get(0);
    }

    /**
     * Gathers references from constructor arguments, property values, the factory bean and, for
     * collection or map models, their items or entries. The LinkedHashSet drops duplicates and
     * keeps first-seen order.
     */
    public static Set<ReferenceKey> getAllReferences(BeanModel beanModel) {
        Set<ReferenceKey> dependencies = getReferences(beanModel.getConstructorArguments());
        dependencies.addAll(getReferences(beanModel.getProperties().values()));

        if(beanModel.getFactoryBean() != null){
            dependencies.add(beanModel.getFactoryBean());
        }

        // The two instanceof checks are independent, so a model matching both types contributes
        // both item and entry references.
        if(beanModel instanceof CollectionModel){
            dependencies.addAll(getItemsReferences((CollectionModel)beanModel));
        }

        if(beanModel instanceof MapModel){
            dependencies.addAll(getEntriesReferences((MapModel)beanModel));
        }

        return dependencies;
    }

    /**
     * Keeps only item values whose type is a reference.
     */
    private static Set<ReferenceKey> getItemsReferences(CollectionModel collectionModel) {
        Set<ReferenceKey> references = new LinkedHashSet<ReferenceKey>();
        for(ValueModel value : collectionModel.getItems()){
            if(value.getType().isReference()){
                references.add(value.getReference());
            }
        }

        return references;
    }

    /**
     * Checks the key and the value of each entry separately, so either one or both may add a
     * reference.
     */
    private static Set<ReferenceKey> getEntriesReferences(MapModel mapModel) {
        Set<ReferenceKey> references = new LinkedHashSet<ReferenceKey>();
        for(EntryModel entry : mapModel.getEntries()){
            if(entry.getKey().getType().isReference()){
                references.add(entry.getKey().getReference());
            }

            if(entry.getValue().getType().isReference()){
                references.add(entry.getValue().getReference());
            }
        }

        return references;
    }

    /**
     * Returns a mutable LinkedHashSet, which getAllReferences then extends in place.
     */
    private static Set<ReferenceKey> getReferences(Collection<? extends AbstractParameterModel> parameters) {
        Set<ReferenceKey> references = new LinkedHashSet<ReferenceKey>();
        for(AbstractParameterModel parameter : parameters){
            ValueModel value = parameter.getValue();
            if(value.getType().isReference()){
                references.add(value.getReference());
            }
        }

        return references;
    }

    /**
     * Null yields an immutable empty list, and any other input a mutable LinkedList. Example: " a,
     * ,b," splits into " a", " ", "b" (String.split drops the trailing empty part), and trimming
     * plus dropping blanks leaves "a", "b".
     */
    public static List<String> splitAndTrimCSV(String csv) {
        if(csv == null){
            return Collections.emptyList();
        }

        String [] elements = csv.split(",");
        List<String> result = new LinkedList<String>();
        for(String element : elements){
            String trimmedElement = element.trim();
            if(trimmedElement.length() > 0){
                result.add(trimmedElement);
            }
        }

        return result;
    }
}
