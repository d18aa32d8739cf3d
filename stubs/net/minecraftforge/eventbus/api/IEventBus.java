package net.minecraftforge.eventbus.api;

// Stand-in for Forge's event bus: posting fires registration.
public interface IEventBus {

    void addListener(Runnable listener);

    void post();
}
