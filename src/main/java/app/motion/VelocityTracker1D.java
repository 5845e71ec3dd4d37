package app.motion;

import app.motion.b_2;
import sa.t_2;

/**
 * Tracks the velocity of a single value. For example used to track only x or only y movement of
 * pointers.
 */
public final class VelocityTracker1D {
    public final boolean isDifferential;
    public final b_2 strategy;
    /**
     * The minimum number of samples the strategy needs before calculateVelocity returns anything
     * but 0.
     */
    public final int degree;
    public final DataPointAtTime[] dataPoints;
    public final float[] values;
    public final float[] weights;
    /**
     * Sized for three values; only solution[1] is ever read.
     */
    public final float[] solution;
    public int index;

    public VelocityTracker1D() {
        this(false, b_2.Lsq2);
    }

    /**
     * flags is ignored; this always builds a differential Impulse tracker.
     */
    public VelocityTracker1D(int flags) {
        this(true, b_2.Impulse);
    }

    public VelocityTracker1D(boolean isDifferential, b_2 strategy) {
        this.isDifferential = isDifferential;
        this.strategy = strategy;
        // This combination is rejected before any arrays are allocated.
        if (isDifferential && strategy.equals(b_2.Lsq2)) {
            throw new IllegalStateException("Lsq2 not (yet) supported for differential axes");
        }
        degree = switch (strategy) {
            case Lsq2 -> 3;
            case Impulse -> 2;
            default -> throw new kotlin.NoWhenBranchMatchedException();
        };
        this.dataPoints = new DataPointAtTime[HISTORY_SIZE];
        this.values = new float[HISTORY_SIZE];
        this.weights = new float[HISTORY_SIZE];
        this.solution = new float[3];
    }

    /**
     * Adds a data point for velocity calculation.
     *
     * Note: if [isDifferential] is set to true, dataPoint will be interpreted as a scrolling delta, this
     * means the value is negated when calculating velocity
     */
    public final void addDataPoint(float dataPoint, long timeStamp) {
        // index starts at 0, so the first point lands in slot 1. After slot 19 writing wraps to 0
        // and overwrites the oldest point.
        int index = (this.index + 1) % HISTORY_SIZE;
        this.index = index;
        DataPointAtTime timedDataPoint = dataPoints[index];
        // Existing objects are reused, so after the first pass through the buffer no allocation
        // happens per point.
        if (timedDataPoint == null) {
            timedDataPoint = new DataPointAtTime();
            timedDataPoint.time = timeStamp;
            timedDataPoint.dataPoint = dataPoint;
            dataPoints[index] = timedDataPoint;
        } else {
            timedDataPoint.time = timeStamp;
            timedDataPoint.dataPoint = dataPoint;
        }
    }

    /**
     * Computes an estimate of the velocity based on the data points provided to [addDataPoint].
     *
     * This will only calculate a velocity estimate based on data points from up to
     * [HORIZON_MILLIS] milliseconds ago.
     *
     * The parameter [maximumVelocity] is the largest magnitude this function will return. If the
     * velocity is above this value, this function will return [maximumVelocity] instead.
     */
    public final float calculateVelocity(float maximumVelocity) {
        // Written as !(x > 0) so that NaN is reported as well as zero and negatives.
        if (!(maximumVelocity > 0)) {
            u2.a_2.b("maximumVelocity should be a positive value. You specified=" + maximumVelocity);
        }
        int sampleCount = 0;
        int index = this.index;
        DataPointAtTime newestSample = dataPoints[index];

        // No data point has been added yet.
        if (newestSample == null) {
            return 0f;
        }

        DataPointAtTime previousSample = newestSample;
        do {
            DataPointAtTime sample = dataPoints[index];
            if (sample == null) {
                break;
            }
            float age = newestSample.time - sample.time;
            float delta = Math.abs(sample.time - previousSample.time);
            // For Impulse on a non-differential axis previousSample stays newestSample, so delta
            // equals age. A sample 50 ms old then stops the walk even though the horizon is 100
            // ms.
            previousSample = (strategy == b_2.Lsq2 || isDifferential) ? sample : newestSample;
            // The walk stops at the first sample too old or separated by too large a gap; later,
            // older samples are never used.
            if (age > HORIZON_MILLIS || delta > ASSUME_POINTER_MOVE_STOPPED_MILLIS) {
                break;
            }
            values[sampleCount] = sample.dataPoint;
            // Weights are negative ages in ms, so entry 0 (the newest) is 0 and older entries grow
            // more negative.
            weights[sampleCount] = -age;
            // The walk goes backwards through the ring, wrapping from slot 0 to 19.
            index = (index == 0 ? HISTORY_SIZE : index) - 1;
        } while (++sampleCount < HISTORY_SIZE);
        // Too few samples, e.g. 2 under Lsq2, gives 0.
        if (sampleCount >= degree) {
            final float calculatedVelocity = switch (strategy) {
                case Impulse -> {
                    float work = 0f;
                    float velocity = 0f;
                    float previousWeight = weights[sampleCount - 1];
                    final int lastIndex = sampleCount - 1;
                    // The loop runs oldest to newest. weights[i] - weights[i - 1] is minus the
                    // time step, so dividing by it restores the sign. For example, newer 10 at age
                    // 0 and older 5 at age 10 give (5 - 10) / -10 = 0.5 per ms.
                    for (int i = lastIndex; i > 0; i--) {
                        float currentWeight = weights[i - 1];
                        float weight = previousWeight - currentWeight;
                        previousWeight = currentWeight;
                        // Equal timestamps would divide by zero, so that step is skipped.
                        if (Float.compare(weight, 0f) == 0) continue;

                        // * Assume the following graph of forces over time (f(t)):
                        //
                        //      f(t) = { x < 0   : +x // backwards force to slow down to 0 velocity at t=0
                        // (*)        { t >= 0  : 0   // no force - object has 0 velocity after t=0
                        //
                        // * Integral of f(t): F(t) = { x < 0   : -((t - x)^2)/2
                        //                            { t >= 0  : -(x^2)/2
                        //
                        // * Resulting energy at t=0: E = m*(s'(t))^2 = m*v^2
                        //
                        // * Equals: E = 2*(-(x^2)/2) = -(x^2)
                        //           v = sqrt(-E/m) = sqrt(x^2/m)
                        //
                        // * We normalize to m=1 and weigh recent times higher than older ones via
                        //   addition of work to a running total:
                        //             v = sqrt(x^2), W += x^2
                        final float currentVelocity = isDifferential ? -values[i - 1] : (values[i] - values[i - 1]);
                        velocity = currentVelocity / weight;
                        // work holds signed energy. t is the change of this step's velocity
                        // against the velocity already implied by work.
                        final float t = velocity - Math.signum(work) * (float) Math.sqrt(2 * Math.abs(work));
                        work += t * Math.abs(velocity);
                        if (i == lastIndex) {
                            // The oldest step is halved, so a single step yields exactly its own
                            // velocity: v = 0.5 gives work 0.125 and sqrt(2 * 0.125) = 0.5.
                            work *= 0.5f;
                        }
                    }
                    yield Math.signum(work) * (float) Math.sqrt(2 * Math.abs(work));
                }
                case Lsq2 -> {
                    float velocity = 0f;
                    try {
                        t_2.F(weights, values, sampleCount, solution);
                        velocity = solution[1];
                    } catch (IllegalArgumentException e) {
                        // the velocity stays 0 when the fit fails
                    }
                    // the first part of the curve is usually offset from x=0, however, here we are
                    // only interested in the derivative not the original function, so we will use
                    // just solution[1]
                    yield velocity;
                }
                default -> throw new kotlin.NoWhenBranchMatchedException();
            };
            // the weights are measured in ms, so calculatedVelocity is per ms;
            // the factor 1000 turns it into [unit]/s.
            final float velocity = calculatedVelocity * 1000;
            // Zero and NaN give 0. Otherwise the result is clamped symmetrically to
            // [-maximumVelocity, maximumVelocity].
            return velocity == 0f || Float.isNaN(velocity) ? 0f
                    : velocity > 0f ? velocity > maximumVelocity ? maximumVelocity : velocity
                    : velocity < -maximumVelocity ? -maximumVelocity : velocity;
        }
        return 0f;
    }

    /// This is the maximum number of data points taken into consideration, though it is acceptable
    /// to provide less data points at a time.
    private static final int HISTORY_SIZE = 20;

    // The larger this value, the longer samples will be taken into consideration.
    private static final int HORIZON_MILLIS = 100;

    // A gap between two samples larger than this means the pointer is treated as having stopped.
    private static final int ASSUME_POINTER_MOVE_STOPPED_MILLIS = 40;

}
