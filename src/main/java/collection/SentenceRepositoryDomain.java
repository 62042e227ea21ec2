package collection;

/**
 * Domain-side sentence repository as the domain module declares it; it holds no state and no
 * screen asks it for anything yet.
 */
public class SentenceRepositoryDomain
{
}
