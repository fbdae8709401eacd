package net.sf.zenvino.context.builder;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.sf.zenvino.bean.BeanWrapperCreatorFactory;
import net.sf.zenvino.bean.wrapper.BeanWrapper;
import net.sf.zenvino.context.AndromedaContext;
import net.sf.zenvino.context.AndromedaContextImpl;
import net.sf.zenvino.model.beans.BeanModel;
import net.sf.zenvino.model.beans.ContextModel;
import net.sf.zenvino.model.beans.ReferenceKey;
import net.sf.zenvino.model.builder.BasicModelBuilder;
import net.sf.zenvino.resource.ResourceProvider;
import net.sf.zenvino.resource.ResourceProviderImpl;
import net.sf.zenvino.util.BeanUtils;

/**
 * Context builder class.
 */
public class ContextBuilder {

    /**
     * Android context, used to build the resource provider on every build() call.
     */
    private final Context context;
    
    /**
     * Null until withXmlResource is called; passed as is to the model builder.
     */
    private String xmlContexts;
    
    private ResourceProvider resourceProvider;
    
    private String scanPackages;

    private String propertiesFiles;

    public ContextBuilder(Context context) {
        this.context = context;
    }
    
    /**
     * The resource provider is created first because both getModel and createBeans read the field.
     * Properties files are read as comma-separated, trimmed names.
     */
    public AndromedaContext build() throws Exception {
        resourceProvider = new ResourceProviderImpl(context, Collections.<String>emptyList(), BeanUtils.splitAndTrimCSV(propertiesFiles));
        ContextModel contextModel = getModel();
        Map<ReferenceKey, BeanWrapper> beans = createBeans(contextModel);
        return new AndromedaContextImpl(beans, resourceProvider);
    }
    
    /**
     * Adds XML's, that contain context information.
     * 
     * @param xmlResources XML context paths
     * @return context builder instance for further configuration
     */
    public ContextBuilder withXmlResource(String xmlResources) {
        // Replaces any earlier value rather than appending to it.
        this.xmlContexts = xmlResources;
        return this;
    }
    
    /**
     * Adds packages, that will be scanned for annotations to build context.
     * 
     * @param scanPackages Java packages to scan for annotations.
     * @return context builder instance for further configuration
     */
    public ContextBuilder withScanPackages(String scanPackages) {
        this.scanPackages = scanPackages;
        return this;
    }

    /**
     * Set property files.
     *
     * @param propertiesFiles property files
     * @return context builder instance for further configuration
     */
    public ContextBuilder withPropertiesFiles(String propertiesFiles) {
        this.propertiesFiles = propertiesFiles;
        return this;
    }
    
    private ContextModel getModel() throws Exception {
        return new BasicModelBuilder()
            .withResourceProvider(resourceProvider)
            .withXmlContext(xmlContexts)
            .withScanPackages(scanPackages)
            .build();
    }
    
    private Map<ReferenceKey, BeanWrapper> createBeans(ContextModel contextModel) throws Exception {
        // Filled in the same order that the model's bean map iterates.
        Map<ReferenceKey, BeanWrapper> beans = new HashMap<ReferenceKey, BeanWrapper>();
        
        for (Map.Entry<ReferenceKey, BeanModel> entry : contextModel.getBeans().entrySet()) {
            BeanModel beanModel = entry.getValue();
            // The creator gets the map of wrappers built so far, plus the resource provider.
            BeanWrapper bean = BeanWrapperCreatorFactory.getBeanCreator(beanModel, beans, resourceProvider).createWrapper();
            beans.put(entry.getKey(), bean);
        }
        
        return beans;
    }
}
