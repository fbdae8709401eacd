package net.sf.zenvino.model.builder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.zenvino.exception.NoBeanSourcesException;
import net.sf.zenvino.model.beans.BeanModel;
import net.sf.zenvino.model.beans.ContextModel;
import net.sf.zenvino.model.beans.ReferenceKey;
import net.sf.zenvino.model.builder.classpath.ClasspathBeansProvider;
import net.sf.zenvino.model.builder.processor.ByTypeReferenceContextModelProcessor;
import net.sf.zenvino.model.builder.processor.ContextModelProcessor;
import net.sf.zenvino.model.builder.processor.DependencyOrderContextModelProcessor;
import net.sf.zenvino.model.builder.processor.InheritanceContextModelProcessor;
import net.sf.zenvino.model.builder.processor.ValidationContextModelProcessor;
import net.sf.zenvino.model.builder.xml.XmlContextBeansProvider;
import net.sf.zenvino.model.provider.GeneratedBeanIdProvider;
import net.sf.zenvino.model.provider.Provider;
import net.sf.zenvino.resource.ResourceProvider;
import net.sf.zenvino.util.BeanUtils;

/**
 * Builds the context model from the xml contexts and the scanned packages, then passes it through
 * the processors. The result is ordered so that every bean follows the beans it references.
 */
public class BasicModelBuilder {

    /**
     * Inheritance is merged before validation, and references by type are resolved before the
     * beans are ordered by their dependencies.
     */
    private static final List<ContextModelProcessor> PROCESSORS = Arrays.asList(
            new InheritanceContextModelProcessor(),
            new ValidationContextModelProcessor(),
            new ByTypeReferenceContextModelProcessor(),
            new DependencyOrderContextModelProcessor());

    private ResourceProvider resourceProvider;

    private String xmlContexts;

    private String scanPackages;

    public BasicModelBuilder withResourceProvider(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
        return this;
    }

    /**
     * @param xmlContexts comma-separated resource names of xml contexts
     */
    public BasicModelBuilder withXmlContext(String xmlContexts) {
        this.xmlContexts = xmlContexts;
        return this;
    }

    /**
     * @param scanPackages comma-separated packages to scan for beans
     */
    public BasicModelBuilder withScanPackages(String scanPackages) {
        this.scanPackages = scanPackages;
        return this;
    }

    public ContextModel build() {
        List<String> xmlContextList = BeanUtils.splitAndTrimCSV(xmlContexts);
        List<String> scanPackageList = BeanUtils.splitAndTrimCSV(scanPackages);
        if (xmlContextList.isEmpty() && scanPackageList.isEmpty()) {
            throw new NoBeanSourcesException("No xml context files or packages to scan are given");
        }

        // one id provider for all sources, so generated ids never clash
        Provider<String> generatedBeanIdProvider = new GeneratedBeanIdProvider();
        Map<ReferenceKey, BeanModel> beans = new HashMap<ReferenceKey, BeanModel>();
        for (String xmlContext : xmlContextList) {
            beans.putAll(new XmlContextBeansProvider(xmlContext, resourceProvider, generatedBeanIdProvider).provide());
        }
        for (String scanPackage : scanPackageList) {
            beans.putAll(new ClasspathBeansProvider(scanPackage, resourceProvider.getContext().getClassLoader(),
                    generatedBeanIdProvider).provide());
        }

        ContextModel contextModel = new ContextModel(beans);
        for (ContextModelProcessor processor : PROCESSORS) {
            contextModel = processor.process(contextModel);
        }
        return contextModel;
    }
}
