// Stand-in for NeoForge's loader and Mixin service: loads the game and the mod through Mixin,
// constructs the @Mod class and runs the server console.
package net.neoforged.fml.loading;

import net.neoforged.fml.common.Mod;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

public final class StandInServer extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    private static IMixinTransformer transformer;
    private final Map<IPropertyKey, Object> properties = new HashMap<>();

    public static void main(String[] args) throws Exception {
        run(System.in, System.out);
    }

    /** Each run has a new level and mod; Mixin starts once. */
    public static void run(InputStream in, PrintStream out) throws Exception {
        ClassLoader parent = StandInServer.class.getClassLoader();
        URL toml = parent.getResource("META-INF/neoforge.mods.toml");
        String modRoot = toml.toString().replace("META-INF/neoforge.mods.toml", "");
        if (transformer == null) {
            MixinBootstrap.init();
            Matcher mixins = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"(.+)\"")
                    .matcher(new String(toml.openStream().readAllBytes()));
            while (mixins.find()) Mixins.addConfiguration(mixins.group(1));
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        }
        ClassLoader game = new ClassLoader(parent) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                URL url = parent.getResource(name.replace('.', '/') + ".class");
                if (url == null || !name.startsWith("net.minecraft.") && !url.toString().startsWith(modRoot)) {
                    return super.loadClass(name, resolve);
                }
                if (findLoadedClass(name) != null) return findLoadedClass(name);
                try (InputStream bytes = url.openStream()) {
                    byte[] b = transformer.transformClassBytes(name, name, bytes.readAllBytes());
                    return defineClass(name, b, 0, b.length);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        Path root = Path.of(URI.create(modRoot));
        for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
            String name = root.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.');
            // The @Mod class is built only with a no-argument constructor, whereas NeoForge can
            // pass the mod's event bus, container or dist to a constructor that takes them.
            if (Class.forName(name, false, parent).isAnnotationPresent(Mod.class)) {
                game.loadClass(name).getConstructor().newInstance();
            }
        }
        game.loadClass("net.minecraft.server.level.ServerLevel").getMethod("run", InputStream.class, PrintStream.class)
                .invoke(null, in, out);
    }

    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
    }

    public String getName() { return "StandInServer"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return getClass().getClassLoader().getResourceAsStream(name); }
    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, getClass().getClassLoader());
    }

    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    /**
     * runTransformers is ignored here: the class bytes are read untransformed from the classpath
     * even when it is true, whereas a Mixin service should return transformed bytes then.
     */
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }

    /**
     * Each call makes a new key that is equal only to itself, so a property can be read back only
     * with the very key object it was set with, not by resolving the same name again.
     */
    public IPropertyKey resolveKey(String name) { return new IPropertyKey() { }; }
    public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public <T> T getProperty(IPropertyKey key, T orElse) { return (T) properties.getOrDefault(key, orElse); }
    public String getPropertyString(IPropertyKey key, String orElse) { return Objects.toString(properties.get(key), orElse); }
}
