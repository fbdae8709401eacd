/*
 * Finds the classes directly inside one package on the class path and turns each one marked with
 * Bean into a bean model under a plain reference key. Class names are read from both directory and
 * jar resources of the class loader, and each class is loaded without being initialized. A
 * Constructor-marked public constructor supplies indexed arguments, and an InitMethod-marked
 * public method supplies the init method name. Declared fields and setters that carry Inject,
 * Resource or Property become properties, while members without these annotations are left out.
 */
package net.sf.zenvino.model.builder.classpath;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;

import net.sf.zenvino.annotation.Bean;
import net.sf.zenvino.annotation.Constructor;
import net.sf.zenvino.annotation.InitMethod;
import net.sf.zenvino.annotation.Inject;
import net.sf.zenvino.annotation.Property;
import net.sf.zenvino.annotation.Resource;
import net.sf.zenvino.exception.PackageScanException;
import net.sf.zenvino.model.beans.BeanModel;
import net.sf.zenvino.model.beans.BeanSource;
import net.sf.zenvino.model.beans.ConstructorArgumentModel;
import net.sf.zenvino.model.beans.PropertyAccessType;
import net.sf.zenvino.model.beans.PropertyModel;
import net.sf.zenvino.model.beans.ReferenceKey;
import net.sf.zenvino.model.beans.ValueModel;
import net.sf.zenvino.model.provider.Provider;
import net.sf.zenvino.util.BeanUtils;

/**
 * Builds bean models from the classes of one package that are marked with {@link Bean}.
 */
public class ClasspathBeansProvider implements Provider<Map<ReferenceKey, BeanModel>> {

    private static final String CLASS_SUFFIX = ".class";

    private final String scanPackage;

    private final ClassLoader classLoader;

    private final Provider<String> generatedBeanIdProvider;

    public ClasspathBeansProvider(String scanPackage, ClassLoader classLoader,
        Provider<String> generatedBeanIdProvider) {

        this.scanPackage = scanPackage;
        this.classLoader = classLoader;
        this.generatedBeanIdProvider = generatedBeanIdProvider;
    }

    @Override
    public Map<ReferenceKey, BeanModel> provide() {

        Map<ReferenceKey, BeanModel> beans = new HashMap<>();
        for (Class<?> beanClass : getClasses()) {

            if (beanClass.isAnnotationPresent(Bean.class)) {

                BeanModel beanModel = parseBean(beanClass);
                // A bean whose key matches an earlier one from this package replaces that earlier
                // bean in the map.
                beans.put(beanModel.getKey(), beanModel);
            }
        }
        return beans;
    }

    /**
     * Lists the classes right in the package, from directories and jars; a URL given twice is read
     * once.
     */
    private List<Class<?>> getClasses() {

        // Class loader resources use slashes, so the package a.b is looked up as a/b.
        String packagePath = scanPackage.replace('.', '/');
        List<Class<?>> classes = new ArrayList<>();
        try {

            Enumeration<URL> resources = classLoader.getResources(packagePath);
            // Copying into a LinkedHashSet drops repeated URLs while keeping the class loader's
            // order.
            for (URL url : new LinkedHashSet<>(Collections.list(resources))) {

                List<String> fileNames = new ArrayList<>();
                // A package inside a jar cannot be listed as a directory, so its names are taken
                // from the jar's entry list.
                if ("jar".equals(url.getProtocol())) {

                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    for (JarEntry entry : Collections.list(connection.getJarFile().entries())) {

                        String name = entry.getName();
                        // Only direct children are kept: a name must start with the package path
                        // plus a slash and contain no later slash. For package path a/b, the entry
                        // a/b/C.class is kept and a/b/c/D.class is skipped.
                        if (name.startsWith(packagePath + "/") && name.indexOf('/', packagePath.length() + 1) < 0) {

                            // Removes the package path and its slash, so a/b/C.class becomes
                            // C.class.
                            fileNames.add(name.substring(packagePath.length() + 1));
                        }
                    }
                } else {

                    // Any other URL is treated as a directory, and list gives null when the path
                    // cannot be listed, in which case nothing is added.
                    String[] files = new File(url.toURI()).list();
                    if (files != null) {

                        Collections.addAll(fileNames, files);
                    }
                }

                for (String fileName : fileNames) {

                    // Sub-directory names and other files lack the suffix and are skipped.
                    if (fileName.endsWith(CLASS_SUFFIX)) {

                        // Passing false loads the class without running its static initializers at
                        // this point.
                        classes.add(Class.forName(scanPackage + "." + fileName.substring(0,
                            fileName.length() - CLASS_SUFFIX.length()), false, classLoader));
                    }
                }
            }
        } catch (Exception e) {

            // Any failure, including a class that cannot be loaded, ends the whole scan with one
            // PackageScanException.
            throw new PackageScanException(String.format("Failed scan package %s. Reason: %s",
                scanPackage, e.getMessage()), e);
        }
        return classes;
    }

    private BeanModel parseBean(Class<?> beanClass) {

        Bean bean = beanClass.getAnnotation(Bean.class);
        BeanModel beanModel = new BeanModel();
        // An empty id in the annotation is replaced by a generated id from the provider shared
        // with the other sources.
        beanModel.setKey(ReferenceKey.newPlainReferenceKey(bean.id().length() > 0 ? bean.id()
            : generatedBeanIdProvider.provide()));
        beanModel.setScope(bean.scope());
        beanModel.setBeanSource(BeanSource.CLASSPATH);
        beanModel.setBeanClass(beanClass);

        // without a marked constructor no arguments are given, so the no-argument one is used
        for (java.lang.reflect.Constructor<?> constructor : beanClass.getConstructors()) {

            // Only the public constructors returned by getConstructors are checked.
            if (constructor.isAnnotationPresent(Constructor.class)) {

                Class<?>[] types = constructor.getParameterTypes();
                Annotation[][] annotations = constructor.getParameterAnnotations();
                for (int i = 0; i < types.length; i++) {

                    ValueModel value = parseValue(annotations[i], types[i]);
                    // Argument indexes start at 1. A parameter without an injection annotation
                    // falls back to a reference by its declared type, which
                    // ByTypeReferenceContextModelProcessor later resolves.
                    beanModel.addConstructorArgument(ConstructorArgumentModel.getBuilder()
                        .withIndex(i + 1)
                        .withType(types[i])
                        .withValue(value == null ? ValueModel.getBuilder()
                            .withReference(ReferenceKey.newByTypeReferenceKey(types[i])).build() : value)
                        .build());
                }
            }
        }

        for (Method method : beanClass.getMethods()) {

            if (method.isAnnotationPresent(InitMethod.class)) {

                // getMethods also returns inherited public methods, and when several carry
                // InitMethod the last one seen is kept.
                beanModel.setInitMethod(method.getName());
            }
        }

        // Fields declared in this class are scanned at any visibility, but inherited fields are
        // not.
        for (Field field : beanClass.getDeclaredFields()) {

            addProperty(beanModel, field.getName(), PropertyAccessType.FIELD,
                parseValue(field.getAnnotations(), field.getType()));
        }

        for (Map.Entry<String, Method> setter : BeanUtils.getSetters(beanClass).entrySet()) {

            // The annotations are read from the setter method, and the value type from its first
            // parameter.
            addProperty(beanModel, setter.getKey(), PropertyAccessType.PROPERTY,
                parseValue(setter.getValue().getAnnotations(), setter.getValue().getParameterTypes()[0]));
        }

        return beanModel;
    }

    private void addProperty(BeanModel beanModel, String name, PropertyAccessType accessType, ValueModel value) {

        // A null value means the member carried no injection annotation, so no property is added.
        if (value != null) {

            beanModel.addProperty(PropertyModel.getBuilder().withName(name)
                .withAccessType(accessType).withValue(value).build());
        }
    }

    /**
     * Gives null when none of the injection annotations is present.
     */
    private ValueModel parseValue(Annotation[] annotations, Class<?> type) {

        // The first injection annotation found decides the value, and any later ones on the same
        // member are ignored.
        for (Annotation annotation : annotations) {

            if (annotation instanceof Inject) {

                String id = ((Inject) annotation).id();
                // Inject with an empty id refers to the bean by the member's type rather than by
                // id.
                return ValueModel.getBuilder().withReference(id.length() > 0
                    ? ReferenceKey.newPlainReferenceKey(id)
                    : ReferenceKey.newByTypeReferenceKey(type)).build();
            } else if (annotation instanceof Resource) {

                // The resource id is stored in the value model as text.
                return ValueModel.getBuilder()
                    .withResource(String.valueOf(((Resource) annotation).id())).build();
            } else if (annotation instanceof Property) {

                // Only the name is kept here; the value is looked up when the parameter is parsed.
                return ValueModel.getBuilder().withProperty(((Property) annotation).name()).build();
            }
        }
        return null;
    }
}
