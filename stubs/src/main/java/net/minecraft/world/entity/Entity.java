// Stand-in for Minecraft's Entity (net.minecraft.world.entity), written for this project: not Minecraft's code.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/**
 * A thing in a level: position and size (giving its bounding box), motion, fall distance, water
 * contact and air supply, fire, scoreboard tags, Forge's persistent data; Forge capabilities come through CapabilityProvider.
 */
public abstract class Entity extends CapabilityProvider<Entity> {
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    public Level f_19853_;   // level
    public float f_19789_;   // fallDistance
    protected final RandomSource random = RandomSource.create();
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    protected float width = 0.6F;
    protected float height = 1.8F;
    private Vec3 deltaMovement = new Vec3(0.0D, 0.0D, 0.0D);
    private final Set<String> tags = new HashSet<>();
    private int airSupply = 300;
    private boolean wasTouchingWater;
    private boolean wasEyeInWater;
    private int remainingFireTicks;
    @Nullable private CompoundTag persistentData;

    protected Entity(Level level) {
        super(Entity.class);
        this.f_19853_ = level;
    }

    /** level */
    public Level m_9236_() { return f_19853_; }

    // ---- position, size, motion

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public float getEyeHeight() { return height * 0.85F; }

    /** distanceToSqr: the squared distance from the entity's position to the point. */
    public double m_20275_(double px, double py, double pz) {
        return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz);
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        double hw = width / 2.0D;
        return new AABB(x - hw, y, z - hw, x + hw, y + height, z + hw);
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() { return deltaMovement; }

    /** setDeltaMovement */
    public void m_20334_(double dx, double dy, double dz) { setDeltaMovement(new Vec3(dx, dy, dz)); }

    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }

    /** getFeetBlockState */
    public BlockState m_146900_() { return f_19853_.m_8055_(blockPosition()); }

    /** getRandom */
    public RandomSource m_217043_() { return random; }

    // ---- water and air

    /** Whether the feet / the eyes are in water: the stand-in has no fluids or physics, so the host says so. */
    public void setInWater(boolean touchingWater, boolean eyeInWater) {
        this.wasTouchingWater = touchingWater;
        this.wasEyeInWater = eyeInWater;
    }

    /** isInWater */
    public boolean m_20069_() { return wasTouchingWater; }

    public boolean isUnderWater() { return wasEyeInWater; }

    /** getAirSupply */
    public int m_20146_() { return airSupply; }

    /** setAirSupply */
    public void m_20301_(int air) { this.airSupply = air; }

    /** getMaxAirSupply */
    public int m_6062_() { return 300; }

    // ---- fire

    public void setRemainingFireTicks(int ticks) { this.remainingFireTicks = ticks; }

    /** isOnFire */
    public boolean m_6060_() { return remainingFireTicks > 0; }

    /** clearFire */
    public void m_20095_() { this.remainingFireTicks = 0; }

    // ---- tags and data

    /** getTags */
    public Set<String> m_19880_() { return tags; }

    /** addTag */
    public boolean m_20049_(String tag) { return tags.size() < 1024 && tags.add(tag); }

    /** removeTag */
    public boolean m_20137_(String tag) { return tags.remove(tag); }

    /** Forge's per-entity data compound. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** Host: what is kept when the entity is saved (here only its capabilities, under ForgeCaps). */
    public CompoundTag save(CompoundTag tag) {
        tag.m_128365_("ForgeCaps", serializeCaps());
        return tag;
    }

    public void load(CompoundTag tag) {
        deserializeCaps(tag.m_128469_("ForgeCaps"));
    }

    // ---- life

    /** damageSources */
    public DamageSources m_269291_() { return DAMAGE_SOURCES; }

    /** isAlive */
    public boolean m_6084_() { return true; }

    /** getScoreboardName */
    public String m_6302_() { return uuid.toString(); }

    /** hurt: a plain entity takes no damage. */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /** One game tick: fire burns down. */
    public void tick() {
        if (remainingFireTicks > 0) remainingFireTicks--;
    }
}
