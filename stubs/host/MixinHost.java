package host;

import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;

import net.bytebuddy.agent.ByteBuddyAgent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

// Stand-in for the part of Forge that applies a mod's mixins: the Mixin service that boots the real Mixin with
// vestigetweaks.mixins.json and transforms classes as they load. Start it before anything touches VPUtil.
public class MixinHost extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    private static final Map<IPropertyKey, Object> properties = new HashMap<>();
    private static boolean started;

    public static synchronized void start() {
        if (started) return;
        started = true;
        MixinBootstrap.init();
        Mixins.addConfiguration("vestigetweaks.mixins.json");
        IMixinTransformer transformer = ((MixinHost) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        MixinEnvironment environment = MixinEnvironment.getDefaultEnvironment();
        // A first transform on this thread, before any through the agent
        transformer.transformClass(environment, MixinHost.class.getName(), bytes(MixinHost.class.getName()));
        // Classes are transformed by a Java agent as they load, not by a transforming class loader
        // as under Forge; classes loaded before this call stay unchanged, and those with a null
        // (bootstrap) loader pass through untouched.
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                return loader == null ? null : transformer.transformClass(environment, name.replace('/', '.'), bytes);
            }
        });
    }

    private static byte[] bytes(String name) {
        try (InputStream in = MixinHost.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getName() {
        return "vestigetweaks host";
    }

    public boolean isValid() {
        return true;
    }

    public IClassProvider getClassProvider() {
        return this;
    }

    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    public IClassTracker getClassTracker() {
        return null;
    }

    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    public InputStream getResourceAsStream(String name) {
        return MixinHost.class.getClassLoader().getResourceAsStream(name);
    }

    protected ILogger createLogger(String name) {
        return new LoggerAdapterConsole(name);
    }

    public URL[] getClassPath() {
        return new URL[0];
    }

    public Class<?> findClass(String name) throws ClassNotFoundException {
        return findClass(name, true);
    }

    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, MixinHost.class.getClassLoader());
    }

    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return findClass(name, initialize);
    }

    public ClassNode getClassNode(String name) {
        return getClassNode(name, true, 0);
    }

    public ClassNode getClassNode(String name, boolean runTransformers) {
        return getClassNode(name, runTransformers, 0);
    }

    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) {
        ClassNode node = new ClassNode();
        // runTransformers is ignored: the bytes come straight from the class-loader resource, and
        // no other transformers run on them.
        new ClassReader(bytes(name)).accept(node, readerFlags);
        return node;
    }

    record Key(String name) implements IPropertyKey {
    }

    public IPropertyKey resolveKey(String name) {
        return new Key(name);
    }

    public <T> T getProperty(IPropertyKey key) {
        return getProperty(key, null);
    }

    public void setProperty(IPropertyKey key, Object value) {
        properties.put(key, value);
    }

    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        return (T) properties.getOrDefault(key, defaultValue);
    }

    public String getPropertyString(IPropertyKey key, String defaultValue) {
        return Objects.toString(properties.get(key), defaultValue);
    }
}
