// Stand-in for the renamed Guava settable future that app.dispatch waits on.
package future

class AvailabilityTask : java.util.concurrent.CompletableFuture<Boolean>()
